#!/usr/bin/env bash
# Android step of the Maven build; exec-maven-plugin runs it in generate-sources as
#   android-res.sh <project dir> <build dir>
# after maven-dependency-plugin has copied every AAR dependency to <build dir>/aar. It
#  1. unzips each AAR and puts its classes (classes.jar, libs/*.jar) into <build dir>/classes,
#     so they are on the compile and test class path;
#  2. links the app's res/ and every AAR's res/ with aapt (v1) against API 29's
#     framework-res.apk into the binary resource APK <build dir>/resources.ap_, and writes
#     R.java for the app package (aapt) and, from each AAR's R.txt, for every library
#     package (AARs ship no R classes) into <build dir>/generated-sources/r;
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where the
#     manifest and the resource APK are.
set -euo pipefail
shopt -s nullglob
base=$1 out=$2
manifest=$base/src/main/AndroidManifest.xml
fw=/usr/share/android-framework-res/framework-res.apk
ex=$out/aar-exploded gen=$out/generated-sources/r apk=$out/resources.ap_
config=$out/test-classes/com/android/tools/test_config.properties

# Nothing changed since the last run: keep its output.
if [ -f "$apk" ] && [ -f "$config" ] && [ -z "$(find "$base/src/main/res" "$manifest" "$out/aar" "$0" \
    $( [ -d "$base/src/main/assets" ] && echo "$base/src/main/assets") -newer "$apk" | head -1)" ]; then
  exit 0
fi

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$fw" ]; then
  echo "android-res.sh: installing Debian packages aapt android-framework-res unzip" >&2
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
pkg=$(pkg_of "$manifest")
rm -rf "$ex" "$gen" "$apk" "$config"
mkdir -p "$ex" "$gen" "$out/classes" "$(dirname "$config")"

res=(-S "$base/src/main/res")
for aar in "$out"/aar/*.aar; do
  d=$ex/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -q -o "$j" -d "$out/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # What aapt2 accepts and aapt v1 does not: <id name=".."/>, a format on an android: attr
    # in a declare-styleable, and an @id/ that a later @+id/ in the same file creates.
    find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e '
      s{<id\s+name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<attr\s+format="[^"]*"\s+name="(android:[^"]*)"}{<attr name="$1"}g;
      s{<attr\s+name="(android:[^"]*)"\s+format="[^"]*"}{<attr name="$1"}g;' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
    res+=(-S "$d/res")
  fi
  # the names of the library's R class, by package (AARs may share one)
  if [ -s "$d/R.txt" ]; then cat "$d/R.txt" >> "$ex/$(pkg_of "$d/AndroidManifest.xml").R.txt"; fi
done

assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
# The app's resources come first: aapt v1 keeps the first definition of a resource.
aapt package -f -m --auto-add-overlay -M "$manifest" "${res[@]}" "${assets[@]}" -I "$fw" \
  -J "$gen" --output-text-symbols "$out" -F "$apk"

# A library's R class holds the final ids of the names in the library's own R.txt.
for names in "$ex"/*.R.txt; do
  lib=$(basename "$names" .R.txt)
  mkdir -p "$gen/${lib//.//}"
  awk -v pkg="$lib" '
    NR == FNR { want[$2 " " $3] = 1; next }
    ($2 " " $3) in want {
      v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " v ";\n"
    }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
      print "}"
    }' "$names" "$out/R.txt" > "$gen/${lib//.//}/R.java"
done

{
  echo "android_merged_manifest=$manifest"
  echo "android_resource_apk=$apk"
  echo "android_custom_package=$pkg"
  if [ -d "$base/src/main/assets" ]; then echo "android_merged_assets=$base/src/main/assets"; fi
} > "$config"

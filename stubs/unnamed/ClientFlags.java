// Compile stand-in for an ads SDK internal (client flags); nothing runs it.
package unnamed;

import java.util.Set;

public class ClientFlags {
    public Set<String> enabledFlags;
}

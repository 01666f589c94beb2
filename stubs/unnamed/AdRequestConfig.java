// Compile stand-in for an ads SDK internal (ad request config); nothing runs it.
package unnamed;

public class AdRequestConfig { }

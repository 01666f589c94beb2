// Compile stand-in for an ads SDK internal (utility service); nothing runs it.
package unnamed;

public class UtilityService { }

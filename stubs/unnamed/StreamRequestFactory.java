// Compile stand-in for an ads SDK internal (stream request factory); nothing runs it.
package unnamed;

public class StreamRequestFactory { }

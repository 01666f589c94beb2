// Compile stand-in for an ads SDK internal (task config); nothing runs it.
package unnamed;

public class TaskConfig { }

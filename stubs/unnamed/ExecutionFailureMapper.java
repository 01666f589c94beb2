// Compile stand-in for an ads SDK internal (execution failure function); nothing runs it.
package unnamed;

public class ExecutionFailureMapper {
    public static final ExecutionFailureMapper INSTANCE = new ExecutionFailureMapper();
}

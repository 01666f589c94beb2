// Compile stand-in for an ads SDK internal (service locator); nothing runs it.
package unnamed;

public class ServiceLocator {
    public static ServiceLocator instance;
    public ErrorReportState errorState;
    public UtilityService utilityService;
}

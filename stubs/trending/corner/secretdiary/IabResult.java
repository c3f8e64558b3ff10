// Stand-in for the result of the Play in-app billing helper, whose
// Play billing service is not on these machines; the project's README lists it.
package trending.corner.secretdiary;

public class IabResult {

    private final boolean success;
    private final String message;

    /**
     * There is no response code, unlike the sample helper's IabResult.
     */
    IabResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return !success;
    }

    @Override
    public String toString() {
        return "IabResult: " + message;
    }
}

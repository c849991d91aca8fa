package unnamed;

/** Ends a one-report gathering once its report has gone up. */
public class GatherSwitch {
    public static boolean finished;

    public static boolean isOn(boolean stopAfterOneReport) {
        return stopAfterOneReport && finished;
    }

    public static void onGatherFinished() {
        finished = true;
    }
}

package unnamed;

/** Who gathers and on which platform; a gather round starts with no report finished yet. */
public class GatherState {
    /** 0: the phone app, whose reports carry the device header. */
    public static int platformType;

    public static String getUserId() {
        return SignInService.getUserId();
    }

    public static int getPlatformType() {
        return platformType;
    }

    public static void onGatherStarted() {
        GatherSwitch.finished = false;
    }
}

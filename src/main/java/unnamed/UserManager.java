package unnamed;

import com.alibaba.android.ark.AIMUserId;

/** The signed-in user as the IM module names users. */
public class UserManager {
    public static AIMUserId getSelfUserId() {
        return new AIMUserId(SignInService.getUserId());
    }

    public static boolean isSelf(AIMUserId user) {
        return SignInService.getUserId().equals(user.uid);
    }
}

package com.dtf.face.config;

import android.content.Context;

import unnamed.FaceUiConfigHelper.DialogStyle;

/** The host's custom UI for the guide page: title icons, and the colours of each dialog. */
public class GuideConfig {
    public String titleBackBase64, titleBackPath;
    public String titleCloseBase64, titleClosePath;
    public String dialogPermissionFailedTitleColor, dialogPermissionFailedMsgColor, dialogPermissionFailedConfirmColor, dialogPermissionFailedCancelColor;
    public String dialogNetworkFailedTitleColor, dialogNetworkFailedMsgColor, dialogNetworkFailedConfirmColor, dialogNetworkFailedCancelColor;
    public String dialogSupportFailedTitleColor, dialogSupportFailedMsgColor, dialogSupportFailedConfirmColor, dialogSupportFailedCancelColor;
    public String dialogExitTitleColor, dialogExitMsgColor, dialogExitConfirmColor, dialogExitCancelColor;

    public String getTitleBackBase64() {
        return titleBackBase64;
    }

    public String getTitleBackPath() {
        return titleBackPath;
    }

    public String getTitleCloseBase64() {
        return titleCloseBase64;
    }

    public String getTitleClosePath() {
        return titleClosePath;
    }

    public DialogStyle getDialogPermissionFailedConfig(Context context, int mode) {
        return FaceConfig.style(dialogPermissionFailedTitleColor, dialogPermissionFailedMsgColor, dialogPermissionFailedConfirmColor, dialogPermissionFailedCancelColor);
    }

    public DialogStyle getDialogNetworkFailedConfig(Context context, int mode) {
        return FaceConfig.style(dialogNetworkFailedTitleColor, dialogNetworkFailedMsgColor, dialogNetworkFailedConfirmColor, dialogNetworkFailedCancelColor);
    }

    public DialogStyle getDialogSupportFailedConfig(Context context, int mode) {
        return FaceConfig.style(dialogSupportFailedTitleColor, dialogSupportFailedMsgColor, dialogSupportFailedConfirmColor, dialogSupportFailedCancelColor);
    }

    public DialogStyle getDialogExitConfig(Context context, int mode, int variant) {
        return FaceConfig.style(dialogExitTitleColor, dialogExitMsgColor, dialogExitConfirmColor, dialogExitCancelColor);
    }
}

package com.dtf.face.config;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import unnamed.FaceUiConfigHelper.DialogStyle;

/**
 * The host's custom UI for the face page: icons, and the colours of each dialog. Its field names
 * are the keys the "faceConfig" JSON may use.
 */
public class FaceConfig {
    public String submitLoadingIconBase64, submitLoadingIconPath;
    public String exitIconBase64, exitIconPath;
    public String noticeIconBase64, noticeIconPath;
    public double dialogBgAlpha = 0.25;
    public String dialogInterruptTitleColor, dialogInterruptMsgColor, dialogInterruptConfirmColor, dialogInterruptCancelColor;
    public String dialogExitTitleColor, dialogExitMsgColor, dialogExitConfirmColor, dialogExitCancelColor;
    public String dialogNetworkFailedTitleColor, dialogNetworkFailedMsgColor, dialogNetworkFailedConfirmColor, dialogNetworkFailedCancelColor;
    public String dialogSDKErrTitleColor, dialogSDKErrMsgColor, dialogSDKErrConfirmColor, dialogSDKErrCancelColor;
    public String dialogCamOpenFailedTitleColor, dialogCamOpenFailedMsgColor, dialogCamOpenFailedConfirmColor, dialogCamOpenFailedCancelColor;
    public String dialogArchSysFailedTitleColor, dialogArchSysFailedMsgColor, dialogArchSysFailedConfirmColor, dialogArchSysFailedCancelColor;
    public String dialogTimeOutTitleColor, dialogTimeOutMsgColor, dialogTimeOutConfirmColor, dialogTimeOutCancelColor;
    public String dialogTooManyRetriesTitleColor, dialogTooManyRetriesMsgColor, dialogTooManyRetriesConfirmColor, dialogTooManyRetriesCancelColor;

    /** Colours that are missing or do not parse stay 1, which means "not set". */
    public static DialogStyle style(String title, String msg, String confirm, String cancel) {
        DialogStyle style = new DialogStyle();
        style.titleColor = color(title);
        style.msgColor = color(msg);
        style.confirmColor = color(confirm);
        style.cancelColor = color(cancel);
        return style;
    }

    static int color(String value) {
        try {
            return TextUtils.isEmpty(value) ? 1 : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return 1;
        }
    }

    public String getSubmitLoadingIconBase64() {
        return submitLoadingIconBase64;
    }

    public String getSubmitLoadingIconPath() {
        return submitLoadingIconPath;
    }

    public String getExitIconBase64() {
        return exitIconBase64;
    }

    public String getExitIconPath() {
        return exitIconPath;
    }

    public String getNoticeIconBase64() {
        return noticeIconBase64;
    }

    public String getNoticeIconPath() {
        return noticeIconPath;
    }

    public double getDialogBgAlpha() {
        return dialogBgAlpha;
    }

    public DialogStyle getDialogInterruptConfig(Context context, int mode, int variant) {
        return style(dialogInterruptTitleColor, dialogInterruptMsgColor, dialogInterruptConfirmColor, dialogInterruptCancelColor);
    }

    public DialogStyle getDialogExitConfig(Context context, int mode, int variant) {
        return style(dialogExitTitleColor, dialogExitMsgColor, dialogExitConfirmColor, dialogExitCancelColor);
    }

    public DialogStyle getDialogNetworkFailedConfig(Context context, int mode) {
        return style(dialogNetworkFailedTitleColor, dialogNetworkFailedMsgColor, dialogNetworkFailedConfirmColor, dialogNetworkFailedCancelColor);
    }

    public DialogStyle getDialogSDKErrConfig(Context context, int mode) {
        return style(dialogSDKErrTitleColor, dialogSDKErrMsgColor, dialogSDKErrConfirmColor, dialogSDKErrCancelColor);
    }

    public DialogStyle getDialogCamOpenFailedConfig(Context context, int mode) {
        return style(dialogCamOpenFailedTitleColor, dialogCamOpenFailedMsgColor, dialogCamOpenFailedConfirmColor, dialogCamOpenFailedCancelColor);
    }

    public DialogStyle getDialogArchSysFailedConfig(Context context, int mode) {
        return style(dialogArchSysFailedTitleColor, dialogArchSysFailedMsgColor, dialogArchSysFailedConfirmColor, dialogArchSysFailedCancelColor);
    }

    public DialogStyle getDialogTimeOutConfig(Context context, int mode) {
        return style(dialogTimeOutTitleColor, dialogTimeOutMsgColor, dialogTimeOutConfirmColor, dialogTimeOutCancelColor);
    }

    public DialogStyle getDialogTooManyRetriesConfig(Context context, int mode) {
        return style(dialogTooManyRetriesTitleColor, dialogTooManyRetriesMsgColor, dialogTooManyRetriesConfirmColor, dialogTooManyRetriesCancelColor);
    }
}

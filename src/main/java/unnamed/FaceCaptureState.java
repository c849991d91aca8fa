package unnamed;

/**
 * 人脸采集状态
 */
public enum FaceCaptureState {
    // 初始化
    INIT,
    // 采集中
    FACE_CAPTURING,
    // 暂停
    PAUSE,
    // 光线过暗
    FACE_CAPTURING_DARK,
    // 已采集
    FACE_CAPTURED,
    // 采集完成
    FACE_COMPLETED,
    // 信息上传中
    UPLOADING,
    // 信息已上传
    UPLOADED,
    // 失败
    FAILED,
    /**
     * Declaration order fixes ordinal(), so inserting constants shifts the later values.
     */
    PHOTINUS,
    RET
}

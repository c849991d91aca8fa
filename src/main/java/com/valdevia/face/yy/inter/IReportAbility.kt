package com.valdevia.face.yy.inter

import androidx.annotation.Keep
import java.io.File

/**
 * 上报相关能力
 */
@Keep
interface IReportAbility {

    /**
     *  上报数据
     */
    fun reportData(eventCode: String, json: String)

    /**
     *  上报文件
     */
    fun uploadReportFile(filePath: File, uploadCompleteCallback: (Int, String, String) -> Unit)

    /**
     *  上报配置
     */
    fun getReportConfig():String?
}

/*
 * Converts app message objects into the messaging SDK's send structures and SDK messages back into
 * wrappers, plus small helpers for files, JSON and ids. buildSendMessage dispatches on the content
 * type to one build*Content method. The image and geo builders call getMimeType, which reads an
 * image's type and size from the file header and falls back to the file extension through
 * getFileExtension when the file is not a decodable image.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import com.alibaba.android.ark.AIMMessage;
import com.alibaba.android.ark.AIMMsgAudioContent;
import com.alibaba.android.ark.AIMMsgAudioType;
import com.alibaba.android.ark.AIMMsgContent;
import com.alibaba.android.ark.AIMMsgContentType;
import com.alibaba.android.ark.AIMMsgCustomContent;
import com.alibaba.android.ark.AIMMsgGeoContent;
import com.alibaba.android.ark.AIMMsgImageCompressType;
import com.alibaba.android.ark.AIMMsgImageContent;
import com.alibaba.android.ark.AIMMsgImageFileType;
import com.alibaba.android.ark.AIMMsgOrientation;
import com.alibaba.android.ark.AIMMsgSendMessage;
import com.alibaba.android.ark.AIMMsgTextContent;
import com.alibaba.android.ark.AIMUserId;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageUtils {

    /**
     * Fills imageDim as a side effect; on an empty path it returns early and leaves imageDim
     * untouched, so a fresh Point stays at 0, 0.
     */
    public static String getMimeType(String imagePath, Point imageDim) {
        if (TextUtils.isEmpty(imagePath)) {
            return "file/*";
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Only the header is read, so no pixel memory is allocated and decodeFile returns no
        // bitmap in this mode.
        opts.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imagePath, opts);

        imageDim.x = opts.outWidth;
        imageDim.y = opts.outHeight;

        String type = opts.outMimeType;
        if (!TextUtils.isEmpty(type)) {
            return type;
        }

        // Not a decodable image: fall back to the file extension
        File file = new File(imagePath);
        // getFileExtension returns null for a missing file, a directory or a name without a usable
        // extension, and all of these map to the generic type.
        String extension = getFileExtension(file);
        if (extension == null) {
            return "file/*";
        }

        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String fileType = mime.getMimeTypeFromExtension(extension);
        if (TextUtils.isEmpty(fileType)) {
            fileType = "file/*";
        }

        return fileType;
    }

    public static AIMMsgContent buildTextContent(@NonNull TextMessage message) {
        AIMMsgContent content = new AIMMsgContent();
        content.contentType = AIMMsgContentType.CONTENT_TYPE_TEXT;
        content.textContent = new AIMMsgTextContent(message.getText(), "", null);
        return content;
    }

    public static List<String> parseMessageIds(String message) {
        List<String> ids = new ArrayList<>();

        if (TextUtils.isEmpty(message)) {
            return ids;
        }

        // Only input whose first character is '[' is parsed as a JSON array; anything else, even
        // "1,2", becomes a single id. Elements are stringified, so ["a",1] gives "a" and "1". On a
        // parse error the exception is logged and an empty list is returned, since the array
        // constructor fails before any id is added.
        if (message.startsWith("[")) {
            try {
                JSONArray array = new JSONArray(message);
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    ids.add(array.get(i).toString());
                }
            } catch (JSONException e) {
                ImLogger.error("jsonArray2MessageIdList", e.getLocalizedMessage() + "/" + message);
            }
        } else {
            ids.add(message);
        }

        return ids;
    }

    public static AIMMsgContent buildGeoContent(@NonNull GeoMessage message) {
        AIMMsgContent content = new AIMMsgContent();
        content.contentType = AIMMsgContentType.CONTENT_TYPE_GEO;
        String picturePath = message.getPicturePath();
        Point imageDim = new Point();
        String imageType = getMimeType(picturePath, imageDim);
        content.geoContent = new AIMMsgGeoContent(picturePath, picturePath, imageType, null, null,
                AIMMsgImageFileType.forValue(message.getImageFileType().getValue()), message.getPicWidth(),
                message.getPicHeight(), message.getLatitude(), message.getLongitude(),
                message.getLocationName());

        // The size read from the picture file replaces the message's size only when both
        // dimensions are positive.
        if (imageDim.x > 0 && imageDim.y > 0) {
            content.geoContent.picWidth = imageDim.x;
            content.geoContent.picHeight = imageDim.y;
        }
        return content;
    }

    public static String getFileExtension(File file) {
        if (file == null) {
            return null;
        }

        if (!file.exists()) {
            return null;
        }

        if (file.isDirectory()) {
            return null;
        }

        String filename = file.getName();
        // A trailing dot would leave an empty extension, so names such as "photo." return null.
        if ("".equals(filename) || filename.endsWith(".")) {
            return null;
        }

        // Takes the text after the last dot and lower-cases it with a fixed locale: "a.tar.GZ"
        // gives "gz", "README" gives null.
        int index = filename.lastIndexOf(".");

        if (index != -1) {
            return filename.substring(index + 1).toLowerCase(Locale.US);
        } else {
            return null;
        }
    }

    /**
     * 将 map 转换为 JSONObject
     *
     * @param map 传入的map
     */
    public static JSONObject mapToJson(Map<String, String> map) {
        // Returns null, not an empty object, for a null or empty map, so callers must handle that.
        if (map == null || map.isEmpty()) {
            return null;
        }

        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Entries with an empty key are dropped; a failing put is logged and the remaining
            // entries are still copied.
            if (entry == null || TextUtils.isEmpty(entry.getKey())) {
                continue;
            }

            try {
                json.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                ErrorLogger.log(e);
            }
        }
        return json;
    }

    public static AIMMsgContent buildAudioContent(@NonNull AudioMessage message) {
        AIMMsgContent content = new AIMMsgContent();
        content.contentType = AIMMsgContentType.CONTENT_TYPE_AUDIO;
        String audioPath = message.getAudioPath();
        String audioMsgType = message.getMimeType();
        AIMMsgAudioType audioType = AIMMsgAudioType.forValue(message.getAudioType().getCode());

        // With no MIME type both the MIME and the audio type are forced to AMR, overriding
        // whatever audio type the message carried.
        if (TextUtils.isEmpty(audioMsgType)) {
            audioMsgType = "audio/amr";
            audioType = AIMMsgAudioType.AUDIO_TYPE_AMR;
        }

        content.audioContent = new AIMMsgAudioContent(audioPath, audioPath, audioMsgType, null, null,
                null, audioType, message.getDuration());
        return content;
    }

    public static AIMMsgContent buildCustomContent(@NonNull CustomMessage message) {
        AIMMsgContent content = new AIMMsgContent();
        content.contentType = AIMMsgContentType.CONTENT_TYPE_CUSTOM;
        content.customContent = new AIMMsgCustomContent(message.getCustomType(), message.getBinaryData(), message.getTitle(), message.getSummary(), null);
        return content;
    }

    public static AIMMsgContent buildImageContent(@NonNull ImageMessage message) {
        AIMMsgContent content = new AIMMsgContent();
        content.contentType = AIMMsgContentType.CONTENT_TYPE_IMAGE;
        String imagePath = message.getImagePath();
        String imageType = message.getMimeType();
        int imageWidth = message.getWidth();
        int imageHeight = message.getHeight();

        // If any of type, width or height is missing, all three are taken from the file, so a
        // known width is replaced as well; for an empty path width and height become 0.
        if (TextUtils.isEmpty(imageType) || imageWidth <= 0 || imageHeight <= 0) {
            Point imageDim = new Point();
            imageType = getMimeType(imagePath, imageDim);
            imageWidth = imageDim.x;
            imageHeight = imageDim.y;
        }

        content.imageContent = new AIMMsgImageContent(imagePath, imagePath, imageType, null, null, null,
                null, null, imageHeight, imageWidth,
                message.getSize(),
                AIMMsgImageCompressType.forValue(message.getCompressType().getCode()),
                AIMMsgImageFileType.forValue(message.getFileType().getValue()),
                AIMMsgOrientation.forValue(message.getOrientation().getValue()), null);
        return content;
    }

    public static boolean isSentByMe(AIMMessage message) {
        if (message == null) {
            return false;
        }

        // A null message counts as not sent by the current user; otherwise the sender is compared
        // through UserManager.
        return UserManager.isSelf(message.sender);
    }

    public static JSONArray toJsonArray(List<MessageWrapper> messageList) {
        JSONArray outList = new JSONArray();

        // Null and empty input give an empty array rather than null.
        if (messageList == null || messageList.isEmpty()) {
            return outList;
        }

        for (MessageWrapper message : messageList) {
            outList.put(message.toJson());
        }

        return outList;
    }

    public static AIMMsgSendMessage buildSendMessage(@NonNull BaseMessage message, AIMUserId receiver, String uuid) {
        AIMMsgContent content;
        switch (message.getContentType()) {
            case CONTENT_TYPE_TEXT:
                content = MessageUtils.buildTextContent((TextMessage) message);
                break;
            case CONTENT_TYPE_IMAGE:
                content = MessageUtils.buildImageContent((ImageMessage) message);
                break;
            case CONTENT_TYPE_CUSTOM:
                content = MessageUtils.buildCustomContent((CustomMessage) message);
                break;
            case CONTENT_TYPE_GEO:
                content = MessageUtils.buildGeoContent((GeoMessage) message);
                break;
            case CONTENT_TYPE_AUDIO:
                content = MessageUtils.buildAudioContent((AudioMessage) message);
                break;
            default:
                // Any other content type fails with an unchecked exception instead of producing a
                // message without content.
                throw new RuntimeException("buildSendMessage fail, un support message type: " + message.getContentType().getValue());
        }

        // Receivers: the target user and the current user
        ArrayList<AIMUserId> receivers = new ArrayList<>();
        receivers.add(receiver);
        receivers.add(UserManager.getSelfUserId());

        return new AIMMsgSendMessage(uuid, content, receivers, null, null, null, null);
    }

    public static List<MessageWrapper> wrapMessages(List<AIMMessage> messages) {
        List<MessageWrapper> resList = new ArrayList<>();

        // Null and empty input give an empty list; otherwise each message is wrapped one to one in
        // the same order.
        if (messages == null || messages.isEmpty()) {
            return resList;
        }

        for (AIMMessage message : messages) {
            resList.add(new MessageWrapper(message));
        }

        return resList;
    }
}

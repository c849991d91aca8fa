package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class SmallUtilsTest {

    @Test
    public void scanConfigKeepsEachFlagUnderItsOwnName() {
        ScanConfig config = new ScanConfig.Builder().withCacheable(false).withSecure(false).build();

        assertFalse(config.getCacheable());
        assertTrue(config.getRetryOnFailure());
        assertFalse(config.getSecure());
        assertTrue(config.getLocal());
    }

    @Test
    public void aFrameIsValidOnlyWithAllEdgesSetAndLandscape() {
        FrameResult frame = new FrameResult();
        frame.left = 10;
        frame.top = 20;
        frame.width = 1920;
        frame.height = 1080;
        assertTrue(frame.isValid());
        frame.height = 2000;
        assertFalse(frame.isValid());
    }

    @Test
    public void elapsedTimeIsInMilliseconds() {
        long since = TimeUtils.now();
        SystemClock.sleep(250);
        assertEquals(250.0, TimeUtils.elapsedSince(since), 0.001);
    }

    @Test
    public void rangeIncludesBothBounds() {
        Range range = new Range(1, 2);
        assertTrue(range.contains(1) && range.contains(2));
        assertFalse(range.contains(2.5) || range.contains(Double.NaN));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void scaleFactorRoundsAndIsNeverZero() {
        assertEquals(2, ScreenScaleUtils.getScaleFactor(RuntimeEnvironment.getApplication(), 360));
        assertEquals(1, ScreenScaleUtils.getScaleFactor(RuntimeEnvironment.getApplication(), 2000));
    }

    @Test
    public void ivHasTheCipherBlockSizeAndFollowsTheSeed() throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] iv = CipherUtils.generateIv(cipher, "seed");
        assertEquals(16, iv.length);
        assertEquals(16, CipherUtils.generateIv(cipher, null).length);
        assertArrayEquals(iv, CipherUtils.generateIv(cipher, "seed"));
        assertFalse(Arrays.equals(iv, CipherUtils.generateIv(cipher, "other")));
    }

    @Test
    public void errorCodeExceptionCarriesCode1002() {
        ErrorCodeException e = new ErrorCodeException("bad");
        assertEquals(1002, e.code);
        assertEquals("bad", e.getMessage());
    }
}

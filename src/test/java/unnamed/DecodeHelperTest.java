/*
 * Checks two lookups in DecodeHelper: the cache keys it gathers from the model loaders the
 * registry offers for the model's class, and the transformation it picks for a resource class. The
 * helper is a public field so the second test can set transformations and isTransformationRequired
 * directly; JUnit builds a fresh test instance, and so a fresh helper, for each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DecodeHelperTest {
    public final DecodeHelper<Object> helper = new DecodeHelper<>();

    @Test
    public void cacheKeysAreSourceAndAlternateKeysWithoutRepeats() {
        // The model "model" is a String, so the String and CharSequence loaders apply and the
        // Integer one does not; the Object loader gives no load data and adds no keys.
        ComponentRegistry registry = new ComponentRegistry()
                .append(String.class, (model, width, height, options) -> new ModelLoader.LoadData<>(
                        new ObjectKey("a"), Arrays.asList(new ObjectKey("b"), new ObjectKey("a")), null))
                .append(Integer.class, (model, width, height, options) -> new ModelLoader.LoadData<>(
                        new ObjectKey("not for strings"), Collections.emptyList(), null))
                .append(Object.class, (model, width, height, options) -> null)
                .append(CharSequence.class, (model, width, height, options) -> new ModelLoader.LoadData<>(
                        new ObjectKey("b"), Arrays.asList(new ObjectKey("c")), null));
        helper.init(new GlideContext(registry), "model", null, 0, 0, null, Object.class, Object.class, null, null,
                Collections.emptyMap(), false, false, null);

        // Keys come in loader order, each source key before its alternates, and a repeat is kept
        // only the first time: a, b, a, b, c becomes a, b, c.
        assertEquals(Arrays.asList(new ObjectKey("a"), new ObjectKey("b"), new ObjectKey("c")), helper.getCacheKeys());
    }

    @Test
    public void transformationIsExactThenAssignableThenUnit() {
        Transformation<Object> forNumber = (context, resource, width, height) -> resource;
        Transformation<Object> forInteger = (context, resource, width, height) -> resource;
        Map<Class<?>, Transformation<?>> transformations = new LinkedHashMap<>();
        transformations.put(Number.class, forNumber);
        transformations.put(Integer.class, forInteger);
        helper.transformations = transformations;
        helper.isTransformationRequired = true;

        // Integer is matched exactly even though the Number entry comes first in the map and would
        // also fit.
        assertSame(forInteger, helper.getTransformation(Integer.class));
        assertSame(forNumber, helper.getTransformation(Long.class));
        assertSame(UnitTransformation.get(), helper.getTransformation(String.class));

        helper.transformations = Collections.emptyMap();
        assertThrows(IllegalArgumentException.class, () -> helper.getTransformation(String.class));
        helper.isTransformationRequired = false;
        assertSame(UnitTransformation.get(), helper.getTransformation(String.class));
    }
}

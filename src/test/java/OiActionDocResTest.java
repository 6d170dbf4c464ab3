/*
 * Checks that OiActionDocRes.getString gives the English text for a known key, and gives back the
 * key itself for an unknown one, whether or not it ends in _desc.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OiActionDocResTest
{
        @Test
        public void getStringPrefersRuntimeAndFallsBackToKey()
        {
                assertEquals("Creating the documentation index...",
                             OiActionDocRes.getString("createIndex_desc"));
                assertEquals("The documentation root directory.",
                             OiActionDocRes.getString("ORACLE_DOC_desc"));
                assertEquals("noSuch_desc", OiActionDocRes.getString("noSuch_desc"));
                assertEquals("noSuchKey", OiActionDocRes.getString("noSuchKey"));
        }
}

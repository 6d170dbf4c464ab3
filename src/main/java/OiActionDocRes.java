/*
 * Looks up display strings in the "libRes" resource bundle, which is loaded once when the class is
 * first used. Keys ending in "_desc" try a "_runtime" variant first, and any key the bundle lacks
 * comes back unchanged.
 */
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class OiActionDocRes
{
        static ResourceBundle rb = ResourceBundle.getBundle("libRes");

        public static String getString(String key)
        {
                String retString = "";
                try
                {
                        // For _desc keys, prefer the "_runtime" variant when it exists.
                        if (key.endsWith("_desc"))
                        {
                                try
                                {
                                        retString =
                                                rb.getString(key + "_runtime");
                                }
                                catch (MissingResourceException e)
                                {
                                        retString = rb.getString(key);
                                }
                        }
                        else
                                retString = rb.getString(key);

                }
                catch (MissingResourceException e)
                {
                        // For example, getString("x_desc") with neither "x_desc_runtime" nor
                        // "x_desc" in the bundle returns "x_desc".
                        retString = key;
                }
                return retString;
        }
}

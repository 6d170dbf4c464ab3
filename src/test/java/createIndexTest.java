/*
 * Tests createIndex's install phase against documentation trees built under a fresh temporary
 * folder for each test. make writes fragment files whose content is their own relative name, so
 * each line of an output file shows which fragment it came from. install passes the folder as the
 * ORACLE_DOC input and runs installAction. check rebuilds the expected lines for each of the three
 * index files and compares them.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class createIndexTest
{
        /**
         * EXTS and FILES are parallel: index i pairs a fragment extension with the output file
         * built from it, so .tre goes with index.tre.
         */
        static final String[] EXTS = {".htm", ".tre", ".ind"};
        static final String[] FILES = {"products.htm", "index.tre", "index.ind"};

        @Rule
        public TemporaryFolder tmp = new TemporaryFolder();

        /**
         * Writes dir/name.ext for every name and extension, holding the line "name.ext".
         */
        private static void make(File dir, String... names) throws IOException
        {
                for (String ext : EXTS)
                        for (String name : names)
                        {
                                File f = new File(dir, name + ext);
                                // Names such as install/prdlinks/a contain slashes, so the nested
                                // folders must exist before the write.
                                f.getParentFile().mkdirs();
                                Files.write(f.toPath(), Collections.singletonList(name + ext));
                        }
        }

        private static void install(File root) throws Exception
        {
                Vector inputs = new Vector();
                inputs.addElement(new OiilActionInputElement("ORACLE_DOC", root.getPath()));
                // The logging Vector is empty.
                new createIndex().installAction(inputs, new Vector());
        }

        /**
         * Each index file in dir holds the given lines with its extension, the last one (the
         * tail) left out for .ind; lines 2 and 3 are the two install/prdlinks fragments, in any order.
         */
        private static void check(File dir, String... lines) throws IOException
        {
                for (int i = 0; i < EXTS.length; i++)
                {
                        List<String> got = Files.readAllLines(new File(dir, FILES[i]).toPath());
                        // subList is a view, so sorting it sorts got in place at indices 1 and 2;
                        // the two prdlinks fragments can then arrive in any order. A file with
                        // fewer than three lines makes subList throw.
                        Collections.sort(got.subList(1, 3));
                        List<String> want = new ArrayList<String>();
                        for (String line : lines)
                                want.add(line + EXTS[i]);
                        // With lines head, a, b, tail, the .tre check expects four lines ending in
                        // install/tail.tre, but the .ind check expects only three.
                        if (EXTS[i].equals(".ind"))
                                want.remove(want.size() - 1);
                        assertEquals(want, got);
                }
        }

        @Test
        public void installAndUnixdocFragmentsGoIntoRootFiles() throws Exception
        {
                File root = tmp.getRoot();
                // The unixdoc prdlinks fragment is expected after both install prdlinks fragments
                // and before the tail.
                make(root, "install/head", "install/tail", "install/prdlinks/a", "install/prdlinks/b",
                     "unixdoc/install/prdlinks/u");
                install(root);
                check(root, "install/head", "install/prdlinks/a", "install/prdlinks/b",
                      "unixdoc/install/prdlinks/u", "install/tail");
        }

        @Test
        public void unixdocAloneIsTheRoot() throws Exception
        {
                File root = tmp.getRoot();
                File unixdoc = new File(root, "unixdoc");
                // Here only unixdoc holds fragments, so the index files are expected inside
                // unixdoc and nothing new appears beside it.
                make(unixdoc, "install/head", "install/tail", "install/prdlinks/a", "install/prdlinks/b");
                install(root);
                check(unixdoc, "install/head", "install/prdlinks/a", "install/prdlinks/b", "install/tail");
                assertArrayEquals(new String[] {"unixdoc"}, root.list());
        }

        @Test
        public void nothingIsWrittenWithoutDocs() throws Exception
        {
                File root = tmp.getRoot();
                install(root);
                // The second call has no ORACLE_DOC input at all; neither call may create any
                // file.
                new createIndex().installAction(new Vector(), new Vector());
                assertEquals(0, root.list().length);
        }

        @Test(expected = OiilActionException.class)
        public void missingTailIsReported() throws Exception
        {
                File root = tmp.getRoot();
                // A head and a prdlinks fragment with no tail must make installAction throw.
                make(root, "install/head", "install/prdlinks/a");
                install(root);
        }
}

/*
 * Installer action that, on install, rebuilds three documentation index files (products.htm,
 * index.tre and index.ind) under the ORACLE_DOC directory read from the action inputs. Each output
 * is built by joining text files in order: a head file from install, then every per-product
 * fragment with the same extension in install/prdlinks, then, for the main tree, the fragments
 * under unixdoc/install/prdlinks, and last a tail file (except for .ind). installAction chooses
 * the root directory, generateMainFiles does the joining, and patternMatch supplies the fragment
 * names. The deinstall, undo, save and commit methods do nothing.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilUndoException;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class createIndex implements OiilAction
{

        public String getDescription(Vector inputs)
        {
                return "";
        }

        public void installAction(Vector inputs,
                                  Vector loggingObjects)
                    throws OiilActionException
        {

                // retItem returns null when ORACLE_DOC is not among the inputs; string
                // concatenation then yields a path starting with "null", and nothing is generated
                // unless that path exists.
                String oracleDoc = retItem(inputs,"ORACLE_DOC");
                String insDir = oracleDoc + File.separatorChar +
                "install";

                // If ORACLE_DOC/install exists, the files are built at ORACLE_DOC, and unixdoc
                // fragments are merged into them. Otherwise they are built inside
                // ORACLE_DOC/unixdoc, but only if that directory exists. If neither exists, no
                // file is written.
                if (new File(insDir).exists())
                {
                        // The three calls run in order, so an exception from one skips the ones
                        // after it.
                        generateMainFiles(oracleDoc,"products.htm",false);
                        generateMainFiles(oracleDoc,"index.tre",false);
                        generateMainFiles(oracleDoc,"index.ind",false);
                }
                else
                {
                        if (new File(oracleDoc + File.separatorChar + "unixdoc").exists())
                        {
                                generateMainFiles(oracleDoc,"products.htm",true);
                                generateMainFiles(oracleDoc,"index.tre",true);
                                generateMainFiles(oracleDoc,"index.ind",true);
                        }
                }
        }

        public void generateMainFiles(String oracleDoc,String fileName, boolean isUnixdoc)
                    throws OiilActionException
        {
                String unixdocDir = "";
                // Example: with oracleDoc "/d" and isUnixdoc true, both oracleDoc and unixdocDir
                // become "/d/unixdoc". With isUnixdoc false, oracleDoc stays "/d" and unixdocDir
                // is "/d/unixdoc".
                if(isUnixdoc)
                {
                        oracleDoc = oracleDoc + File.separatorChar + "unixdoc";
                        unixdocDir = oracleDoc;
                }
                else
                        unixdocDir = oracleDoc + File.separatorChar +  "unixdoc";

                String insDir = oracleDoc + File.separatorChar + "install";
                String prdDir = insDir + File.separatorChar + "prdlinks";

                String unixdocInsDir = unixdocDir + File.separatorChar + "install";
                String unixdocPrdDir = unixdocInsDir + File.separatorChar + "prdlinks";

                // The extension starts at the first dot, so "products.htm" gives ".htm" and
                // "index.tre" gives ".tre". A name with no dot would make substring(-1) throw, but
                // every caller passes a dotted name.
                String fileExt = fileName.substring(fileName.indexOf("."));


                PrintWriter pos = null;
                BufferedReader headHtmRdr = null;
                try
                {
                        // The head file is opened first, so a missing head leaves any existing
                        // output file as it was; only then is the output opened and truncated.
                        headHtmRdr =new BufferedReader(new FileReader(insDir + File.separatorChar + "head" + fileExt));
                        pos =new PrintWriter(new BufferedWriter(new FileWriter(oracleDoc + File.separatorChar + fileName)));

                        String line;
                        // readLine removes line terminators and println adds the platform
                        // separator, so the output uses platform line endings whatever the inputs
                        // used.
                        while ((line=headHtmRdr.readLine()) !=null)
                        {
                                pos.write(line);
                                pos.println();
                        }
                        headHtmRdr.close();

                        // Fragments are appended in the order File.list returns them, which is not
                        // guaranteed to be sorted. A missing prdlinks directory gives null and
                        // adds nothing.
                        String[] allHtm = patternMatch(prdDir,fileExt);
                        if(allHtm!=null)
                        {
                                for (int hidx=0;hidx<allHtm.length;hidx++)
                                {
                                        headHtmRdr =new BufferedReader(new FileReader(prdDir + File.separatorChar + allHtm[hidx]));
                                        while ((line=headHtmRdr.readLine()) !=null)
                                        {
                                                pos.write(line);
                                                pos.println();
                                        }
                                        headHtmRdr.close();
                                }
                        }

                        // When building the main tree, the unixdoc products are appended so they
                        // appear in the same index. When isUnixdoc is set, prdDir already is the
                        // unixdoc prdlinks directory, so it is skipped to avoid copying it twice.
                        if(new File(unixdocDir).exists() && !isUnixdoc)
                        {
                                allHtm = patternMatch(unixdocPrdDir,fileExt);
                                if(allHtm!=null)
                                {
                                        for (int hidx=0;hidx<allHtm.length;hidx++)
                                        {
                                                headHtmRdr =new BufferedReader(new FileReader(unixdocPrdDir + File.separatorChar + allHtm[hidx]));
                                                while ((line=headHtmRdr.readLine()) !=null)
                                                {
                                                        pos.write(line);
                                                        pos.println();
                                                }
                                                headHtmRdr.close();
                                        }
                                }
                        }

                        // Only .ind output gets no tail. For .htm and .tre a missing tail file
                        // throws FileNotFoundException after head and fragments have been written,
                        // which leaves a partial file behind.
                        if(!fileExt.equals(".ind"))
                        {
                                headHtmRdr =new BufferedReader(new FileReader(insDir + File.separatorChar + "tail" + fileExt));
                                while ((line=headHtmRdr.readLine()) !=null)
                                {
                                        pos.write(line);
                                        pos.println();
                                }
                                headHtmRdr.close();

                        }



                        // Any I/O failure above, or a write failure that PrintWriter keeps to
                        // itself, is thrown on to installAction's caller.
                        pos.close();
                        if (pos.checkError())
                                throw new IOException("Cannot write " + oracleDoc + File.separatorChar + fileName);
                }
                catch(IOException ioe)
                {
                        // Only the message is passed on; the IOException itself is not attached to
                        // the new exception.
                        throw new OiilActionException(ioe.getMessage());
                }
                finally
                {
                        // This closes the writer and reader when an exception skipped the normal
                        // close calls. Closing twice is harmless, and a failure closing the reader
                        // is ignored so that it cannot replace the exception being thrown.
                        if (pos != null)
                                pos.close();
                        try
                        {
                                if (headHtmRdr != null)
                                        headHtmRdr.close();
                        }
                        catch(IOException cex)
                        {
                        }
                }

        }

        /**
         * This and every lifecycle method below have empty bodies, so deinstall, undo, save and
         * commit leave the generated index files as they are.
         */
        public void deinstallAction(Vector inputs,
                                    Vector loggingObjects)
                    throws OiilDeinstallException
        {
        }

        public void saveAndInstallAction(Vector inputs,
                                         Vector loggingObjects,
                                         Vector backupObjects)
                    throws OiilActionException
        {

        }

        public void saveAndDeinstallAction(Vector inputs,
                                           Vector loggingObjects,
                                           Vector recoveryObjects,
                                           Vector backupObjects)
                    throws OiilDeinstallException
        {
        }

        public void undoInstallAction(Vector inputs,
                                      Vector loggingObjects,
                                      Vector backupObjects)
                    throws OiilUndoException
        {
        }

        public void undoDeinstallAction(Vector inputs,
                                        Vector loggingObjects,
                                        Vector backupObjects,
                                        Vector recoveryObjects)
                    throws OiilUndoException
        {
        }


        public void commitInstallAction(Vector inputs,
                                        Vector loggingObjects,
                                        Vector backupObjects,
                                        Vector recoveryObjects)
                    throws OiilCommitException
        {
        }

        public void commitDeinstallAction(Vector inputs,
                                          Vector loggingObjects,
                                          Vector backupObjects)
                    throws OiilCommitException
        {
        }

        /**
         * The input is found by name through vectIndexOf and its value is cast to String, so a
         * non-String value would throw ClassCastException.
         */
        String retItem(Vector inputs, String param)
        {

                int pos = OiixVectorOps.vectIndexOf(inputs, param);

                if (pos == -1)
                        return null;

                OiilActionInputElement aie =
                (OiilActionInputElement)inputs.elementAt(pos);

                return (String)aie.getObject();

        }

        /**
         * Two passes over the same listing: the first counts the names that end with matchStr and
         * the second fills an array of exactly that size. Example: {"a.htm", "b.tre", "c.htm"}
         * with ".htm" gives len 2 and returns {"a.htm", "c.htm"}. Matching is by suffix only, so
         * "x.html" does not match ".htm". An existing directory with no matches gives an empty
         * array, not null.
         */
        public String[] patternMatch(String dir, String matchStr)
        {
                String[] listfiles = new File(dir).list();
                // Missing or unreadable directory: nothing to match.
                if (listfiles == null)
                        return null;
                String[] retStr= null;
                int len = 0;
                for(int i=0;i<listfiles.length;i++)
                {
                        if (listfiles[i].endsWith(matchStr))
                                len++;
                }
                retStr = new String[len];
                int idx=0;
                for(int i=0;i<listfiles.length;i++)
                {
                        if (listfiles[i].endsWith(matchStr))
                                retStr[idx++]=listfiles[i];
                }
                return retStr;
        }

}

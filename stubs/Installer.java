// Stands in for the installer: shows the action's description, hands it its ORACLE_DOC input and
// runs its install phase.
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;

public class Installer
{
        public static void main(String[] args) throws Exception
        {
                Vector inputs = new Vector();
                inputs.addElement(new OiilActionInputElement("ORACLE_DOC", args[0]));
                System.out.println(OiActionDocRes.getString("createIndex_desc"));
                new createIndex().installAction(inputs, new Vector());
        }
}

// Stand-in for the installer's own class of this name: look-ups in an action's inputs Vector.
package oracle.sysman.oii.oiix;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;

public class OiixVectorOps
{
        /**
         * Returns the index of the input named name in inputs, or -1 when there is none.
         */
        public static int vectIndexOf(Vector inputs, String name)
        {
                for (int i = 0; i < inputs.size(); i++)
                {
                        Object o = inputs.elementAt(i);
                        if (o instanceof OiilActionInputElement
                            && name.equals(((OiilActionInputElement)o).getName()))
                                return i;
                }
                return -1;
        }
}

// Stand-in for the installer's own class of this name: a plain checked exception.
package oracle.sysman.oii.oiil;

public class OiilActionException extends Exception
{
        public OiilActionException(String message)
        {
                super(message);
        }
}

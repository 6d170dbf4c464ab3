// Stand-in for the installer's own interface of this name: the phases the installer calls on an action.
package oracle.sysman.oii.oiil;

import java.util.Vector;

public interface OiilAction
{
        void installAction(Vector inputs, Vector loggingObjects)
                throws OiilActionException;

        void deinstallAction(Vector inputs, Vector loggingObjects)
                throws OiilDeinstallException;

        void saveAndInstallAction(Vector inputs, Vector loggingObjects, Vector backupObjects)
                throws OiilActionException;

        void saveAndDeinstallAction(Vector inputs, Vector loggingObjects, Vector recoveryObjects,
                                    Vector backupObjects)
                throws OiilDeinstallException;

        void undoInstallAction(Vector inputs, Vector loggingObjects, Vector backupObjects)
                throws OiilUndoException;

        void undoDeinstallAction(Vector inputs, Vector loggingObjects, Vector backupObjects,
                                 Vector recoveryObjects)
                throws OiilUndoException;

        void commitInstallAction(Vector inputs, Vector loggingObjects, Vector backupObjects,
                                 Vector recoveryObjects)
                throws OiilCommitException;

        void commitDeinstallAction(Vector inputs, Vector loggingObjects, Vector backupObjects)
                throws OiilCommitException;
}

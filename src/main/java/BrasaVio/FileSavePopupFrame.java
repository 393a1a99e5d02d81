package BrasaVio;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
* JFrame of stage 4 with a file chooser for the file the output is saved to.
*/
public class FileSavePopupFrame extends JFrame 
{
	private static final long serialVersionUID = -1062913880374612741L;
	/** the file chooser */
    private final JFileChooser jFileChooser1;
    /** parent panel which is told about the chosen file */
    private final StringOutputPanel parent;
    
    public FileSavePopupFrame(StringOutputPanel parent) 
    {
        this.parent=parent;
        setTitle("Save");
        jFileChooser1 = new JFileChooser();
        jFileChooser1.setDialogType(JFileChooser.SAVE_DIALOG);
        jFileChooser1.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                jFileChooser1ActionPerformed(evt);
            }
        });
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() 
        {
            public void windowClosing(java.awt.event.WindowEvent evt) 
            {
                FileSavePopupFrame.this.parent.fileCanceled();
            }
        });
        add(jFileChooser1);
        pack();
    }
    
    /** Little helper method to hand the chosen file, or the cancel, to the parent */
    private void jFileChooser1ActionPerformed(java.awt.event.ActionEvent evt)
    {
        if (JFileChooser.APPROVE_SELECTION.equals(evt.getActionCommand()))
        {
            parent.returnSelectedFile(jFileChooser1.getSelectedFile());
        }
        else
        {
            parent.fileCanceled();
        }
    }
}

package BrasaVio;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
* JDialog of stage 4 which says that the file could not be written.
*/
public class FileErrorDialog extends JDialog 
{
	private static final long serialVersionUID = 8533271675409651740L;
	/** parent panel which is told that the dialog was read */
    private final StringOutputPanel parent;
    
    public FileErrorDialog(StringOutputPanel parent) 
    {
        this.parent=parent;
        setTitle("Error");
        JButton jButtonOk = new JButton("OK");
        jButtonOk.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                jButtonOkActionPerformed(evt);
            }
        });
        getContentPane().setLayout(new java.awt.FlowLayout());
        getContentPane().add(new JLabel("The file could not be written."));
        getContentPane().add(jButtonOk);
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        pack();
    }
    
    /** Little helper method to tell the parent that OK was pressed */
    private void jButtonOkActionPerformed(java.awt.event.ActionEvent evt)
    {
        parent.errorButtonPressed();
    }
}

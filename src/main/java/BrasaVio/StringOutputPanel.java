/*
 * A Swing panel that shows text in a scrollable area and offers Save and Quit buttons. Save opens
 * a file popup and sets stage to 1. returnSelectedFile and fileCanceled end the save, and both
 * hide the popup and reset stage to 0. A failed write shows an error dialog, which
 * errorButtonPressed hides. Quit hides the popup and hands control to the parent frame.
 */
package BrasaVio;

import java.awt.Dimension;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class StringOutputPanel extends JPanel {

	private static final long serialVersionUID = -7357258556307456596L;
	
	private final JScrollPane jScrollPane1;
    private final JTextArea jTextArea1;
    private final JButton jButtonSave;
    private final JButton jButtonQuit;
    private final FileSavePopupFrame jFiles;
    /**
     * While stage is 1, Save presses are ignored, so the popup is not reopened until a file is
     * chosen or the save is canceled.
     */
    private int stage;
    private final FileErrorDialog errorDialog; 
    //0- normal
    //1- selecting file
    
    private StringOutputFrame parent;
    

    public StringOutputPanel(StringOutputFrame parent) {
    	this.parent = parent;
    	// With a null layout, every child's location and size is set by hand below, so the panel's
    	// preferred size is set explicitly to cover them.
    	this.setLayout(null);

    	this.setPreferredSize(new Dimension(418, 620));
    	

    	jScrollPane1 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();

        jTextArea1.setText("");
        jScrollPane1.setViewportView(jTextArea1);
        jScrollPane1.setLocation(10,40);
        jScrollPane1.setSize(400, 500);
        add(jScrollPane1);
        
        jButtonSave = new javax.swing.JButton();
        jButtonSave.setText("Save");
        jButtonSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSavePressed(evt);
            }
        });
        jButtonSave.setLocation(60,560);
        jButtonSave.setSize(100, 30);

        
        jButtonQuit = new javax.swing.JButton();
        jButtonQuit.setText("Quit");
        jButtonQuit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonQuitPressed(evt);
            }
        });
        jButtonQuit.setLocation(260,560);
        jButtonQuit.setSize(100, 30);
        
        add(jButtonSave);
        add(jButtonQuit);

        jFiles = new FileSavePopupFrame(this);
        errorDialog = new FileErrorDialog(this);

        stage = 0;
    

    
    }

    /**
     * Replaces the whole contents; whatever text is here at save time is what gets written.
     */
    public void setDisplayText(String text){
    	jTextArea1.setText(text);
    }
    //select save file
    public void jButtonSavePressed(java.awt.event.ActionEvent evt) {
        if(stage == 0){
            jFiles.setVisible(true);
            stage = 1;
        }
    }                                               

    public void jButtonQuitPressed(java.awt.event.ActionEvent evt) {                                            
        jFiles.setVisible(false);
        parent.quitPressed();
    } 
    
    public void fileCanceled(){
        jFiles.setVisible(false);
        stage = 0;
    }   
    
    /**
     * FileWriter overwrites the chosen file rather than appending, and try-with-resources closes
     * it even when the write fails. stage returns to 0 whether or not the write succeeded.
     */
    public void returnSelectedFile(File selectedFile){
        jFiles.setVisible(false);
        try(FileWriter f = new FileWriter(selectedFile.toString())){
            f.write(jTextArea1.getText());
        }catch(IOException ex){
            errorDialog.setVisible(true);
        }
    
        stage = 0;
    }   
    
    /**
     * Only closes the dialog; stage was already reset by returnSelectedFile.
     */
    public void errorButtonPressed(){
        errorDialog.setVisible(false);
    }
  
}

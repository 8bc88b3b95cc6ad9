/*
 * An AWT dialog that shows one centred error message above an OK button; showError sets the text
 * and shows the dialog, and either OK or the close box disposes of it.
 */
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;

class ErrorDialog extends Dialog implements ActionListener
{
  private Label errorLabel;
 
  public ErrorDialog (Frame frame, String title, boolean modal)
  {
    super (frame, title, modal);
    setSize (250, 110);
    // OK-Button initialisieren: 
    JButton okButton = new JButton ("OK");
    okButton.addActionListener (this);
    // Dialog uses BorderLayout by default, so the button sits at the bottom edge and the label
    // fills the centre.
    add ("South", okButton);
    //Fehlernachricht initialisieren:
    errorLabel = new Label ();
    errorLabel.setAlignment (Label.CENTER);
    add ("Center", errorLabel);
    // Ein AWT-Dialog schließt nicht von selbst: das Schließfeld wirkt wie OK.
    addWindowListener (new WindowAdapter ()
    {
      public void windowClosing (WindowEvent e)
      {
        dispose ();
      }
    });
  }
 
  public void showError (String s)
  {
    errorLabel.setText (s);
    // If the dialog was created as modal, this call blocks until the dialog is disposed.
    this.show ();
  }
 
  // Schließt den Dialog beim Klick auf OK
  public void actionPerformed (ActionEvent e)
  {
    if ("OK".equals (e.getActionCommand ()))
    {
      dispose ();
    } 
  }
}

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/*
Sie wird gebraucht um ein Frame mit X Knopf schliessen zu können

 	Specialized Frame that closes automatically when X button is clicked
    */
   
   public class CloseableFrame extends JFrame {

       //Schliesst das Fenster und beendet das Programm
       //.....................................
       public WindowAdapter adapter = new WindowAdapter() {
           // Hiding and disposing the window happen before System.exit(0). The exit ends the whole
           // program, not just this frame.
           public void windowClosing(WindowEvent e) {
               setVisible(false);
               dispose();
               System.exit(0);
           }
       };

       public CloseableFrame() {
           this("");
       }

       public CloseableFrame(String label) {
           super(label);
           // Every instance registers the public adapter, so closing any CloseableFrame ends the
           // program.
           this.addWindowListener(adapter);
       }
   }//CloseableFrame Ende

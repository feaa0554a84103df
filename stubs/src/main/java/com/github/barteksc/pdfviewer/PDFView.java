// Stand-in for the PDF viewer widget (com.github.barteksc.pdfviewer.PDFView) of the protocol
// screen's layout. The PDF renderer is not rebuilt: fromFile(file).load() shows the file's name and
// size as text.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

public class PDFView extends FrameLayout {
    private final TextView mText;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mText = new TextView(context);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Starts the setup of a document from a file; nothing shows until {@link Configurator#load()}. */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File mFile;

        private Configurator(File file) {
            mFile = file;
        }

        /** Shows the document, replacing what was shown before. */
        public void load() {
            mText.setText(mFile.getName() + " (" + mFile.length() + " bytes)");
        }
    }
}

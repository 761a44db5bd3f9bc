/*
 * Opens the system share chooser for a subject and text, optionally with a picture from the public
 * Pictures directory, using the activity held by AppContext. getInstance creates a single shared
 * ShareManager on first use and returns it after that.
 */
package com.ixdero.goldminer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

class ShareManager implements Runnable {
    static ShareManager instance;

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    public void run() {
        AppContext.getInstance().getActivity();
    };

    public void shareContent(String subject, String text, String photo) {
        Activity activity = AppContext.getInstance().getActivity();
        Intent i = new Intent(android.content.Intent.ACTION_SEND);

        // An empty photo name shares plain text only. Any other name is attached as an image
        // stream.
        if ("".equals(photo)) {
            i.setType("text/plain");
        } else {
            i.setType("image/*");
            try {
                File path = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES);
                // For example, the photo name shot.png becomes a file URI for shot.png inside the
                // public Pictures directory.
                i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path, photo)));
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (Exception e) {
                // A failure while building the attachment is only printed, and the chooser still
                // opens with the subject and text.
                e.printStackTrace();
            }
        }
        i.putExtra(android.content.Intent.EXTRA_SUBJECT,subject);
        i.putExtra(android.content.Intent.EXTRA_TEXT, text);
        // The subject fills both EXTRA_SUBJECT and EXTRA_TITLE.
        i.putExtra(android.content.Intent.EXTRA_TITLE, subject);
        activity.startActivity(Intent.createChooser(i, "Share via"));
    }

}

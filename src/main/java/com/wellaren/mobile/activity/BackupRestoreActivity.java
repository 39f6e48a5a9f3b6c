/*
 * Shows the backup and restore screen, where checkboxes gate the two buttons and the screen
 * reports whether a backup exists on external storage. Click and check listeners hold this
 * activity and call back into it. A running backup or restore task is kept across configuration
 * changes: it is detached and returned from onRetainNonConfigurationInstance, then attached again
 * in the next onCreate. onProgressDismissed clears the task and refreshes the buttons. Dialog id 4
 * is the progress dialog the tasks show.
 */
package com.wellaren.mobile.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.TTFF.app.malum.R;
import com.wellaren.mobile.context.ApplicationContext;

import java.io.File;

public class BackupRestoreActivity extends Activity {

    private CheckBox wantRestoreCheck;
    private CheckBox wantBackupCheck;
    private Button backupButton;
    private Button restoreButton;
    private TextView backupFoundView;
    private TextView noBackupFoundView;

    ApplicationContext appContext;
    RestoreTask restoreTask;
    BackupTask backupTask;
    boolean progressShowing;

    /**
     * Restore is enabled only while its checkbox is ticked. A backup counts as found only if both
     * Database.db and AppSettings.xml exist. For example, if Database.db is present but
     * AppSettings.xml is missing, the screen shows no backup.
     */
    final void updateButtonStates() {
        // handle new ui.
        restoreButton.setEnabled(wantRestoreCheck.isChecked());
        // Both paths are built as the external storage root, then the task manager's folder name,
        // then the file name.
        File databaseFile = new File(Environment.getExternalStorageDirectory() + "/" + appContext.taskManager.getFolderName() + "/Database.db");
        File appSetingFile = new File(Environment.getExternalStorageDirectory() + "/" + appContext.taskManager.getFolderName() + "/AppSettings.xml");

        // With no complete backup, the backup checkbox is disabled and backup is enabled directly.
        // With a backup present, backup also needs its checkbox ticked.
        if (!databaseFile.exists() || !appSetingFile.exists()) {
            backupFoundView.setVisibility(View.GONE);
            noBackupFoundView.setVisibility(View.VISIBLE);
            wantBackupCheck.setEnabled(false);
            backupButton.setEnabled(true);
        } else {
            backupFoundView.setVisibility(View.VISIBLE);
            noBackupFoundView.setVisibility(View.GONE);
            wantBackupCheck.setEnabled(true);
            backupButton.setEnabled(wantBackupCheck.isChecked());
        }

    }

    /**
     * Called by a task once its progress dialog is gone: the task is over, the buttons follow the
     * backup now on the card.
     */
    void onProgressDismissed() {
        progressShowing = false;
        // Clearing both references makes onRetainNonConfigurationInstance return null, so nothing
        // is reattached after a later rotation.
        restoreTask = null;
        backupTask = null;
        updateButtonStates();
    }

    /**
     * These initializers run at construction and capture this activity before onCreate has looked
     * up any views.
     */
    private View.OnClickListener backupClickListener = new BackupClickListener(this);
    private View.OnClickListener restoreClickListener = new RestoreClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("wellaren", "About -> onCreate()");
        super.onCreate(savedInstanceState);

        // Show an icon left of the title
        Window w = getWindow();
        w.requestFeature(Window.FEATURE_LEFT_ICON);

        setContentView(R.layout.backuprestore);
        w.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_dialog_dialer);
        appContext = (ApplicationContext) this.getApplicationContext();

        // Setup all controls, listeners and display data
        backupButton = (Button) findViewById(R.id.backuprestoreactivity_backup);
        backupButton.setOnClickListener(backupClickListener);
        restoreButton = (Button) findViewById(R.id.backuprestoreactivity_restore);
        restoreButton.setOnClickListener(restoreClickListener);

        // Inform user about backups
        backupFoundView = (TextView) findViewById(R.id.backuprestoreactivity_backupfound);
        noBackupFoundView = (TextView) findViewById(R.id.backuprestoreactivity_nobackupfound);

        // Listeners
        wantBackupCheck = (CheckBox) findViewById(R.id.backuprestoreactivity_wantbackup);
        wantRestoreCheck = (CheckBox) findViewById(R.id.backuprestoreactivity_wantrestore);

        wantBackupCheck.setOnCheckedChangeListener(new WantBackupCheckListener(this));
        wantRestoreCheck.setOnCheckedChangeListener(new WantRestoreCheckListener(this));

        // Deselect check boxes
        wantBackupCheck.setChecked(false);
        wantRestoreCheck.setChecked(false);

        // This runs after the checkboxes are reset, so the buttons start in line with the unticked
        // boxes and the files now on the card.
        updateButtonStates();

        // Reattach a task that survived a configuration change
        Object oTask = getLastNonConfigurationInstance();
        if (oTask != null) {
            if (oTask instanceof RestoreTask) {
                restoreTask = (RestoreTask) oTask;
                RestoreTask.attach(restoreTask, this);
            } else if (oTask instanceof BackupTask) {
                backupTask = (BackupTask) oTask;
                BackupTask.attach(backupTask, this);
            }
        }
        appContext.analyticsTracker.trackPageView("/BackupRestoreActivity");
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;

        // 4: progress dialog
        if (id == 4) {
            ProgressDialog renderProgress = new ProgressDialog(this);
            renderProgress.setTitle(this.getString(R.string.progress_title));
            renderProgress.setMessage(this.getString(R.string.progress_message));
            renderProgress.setIndeterminate(true);
            renderProgress.setCancelable(false);
            dialog = renderProgress;
        } else {
            // Any id other than 4 falls through to the default handling.
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        switch (id) {
        case 4:
            // The flag is set each time the progress dialog is prepared for display and cleared in
            // onProgressDismissed.
            this.progressShowing = true;
            break;
        }
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // A restore task takes precedence if both references are set. The task is detached with
        // null before it is handed over.
        AsyncTask task = null;
        if (restoreTask != null) {
            RestoreTask.attach(restoreTask, null);
            task = restoreTask;
        } else if (backupTask != null) {
            BackupTask.attach(backupTask, null);
            task = backupTask;
        }
        return task;
    }
}

/*
 * Turns each file in its first list into a view intent tagged with module name and split id,
 * collects the module names, and then starts PollStatusTask with the session's total byte count.
 */
package splitinstall.testing;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.ComposeStateHelpers;

public final class SplitIntentsTask implements Runnable {
    public final List moduleNames;
    public final LocalInstallManager manager;
    public final List splitNames;

    public SplitIntentsTask(LocalInstallManager splitInstallManager,
                            ArrayList moduleNames, ArrayList splitNames) {
        this.manager = splitInstallManager;
        this.moduleNames = moduleNames;
        this.splitNames = splitNames;
    }

    @Override
    public final void run() {
        ArrayList arrayList = new ArrayList();
        ArrayList names = new ArrayList();
        for (File file : (List<File>) this.moduleNames) {
            String split = ComposeStateHelpers.splitIdOf(file);
            Uri fromFile = Uri.fromFile(file);
            Intent intent = new Intent("android.intent.action.VIEW");
            // The MIME type comes from the content resolver; flag 1 is
            // Intent.FLAG_GRANT_READ_URI_PERMISSION, so the receiver can read the URI.
            intent.setDataAndType(fromFile, this.manager.context.getContentResolver().getType(fromFile));
            intent.addFlags(1);
            // The module name is the split id up to the first ".config.": "feature.config.en"
            // gives "feature", and an id without it is used whole.
            String[] parts = split.split("\\.config\\.", 2);
            intent.putExtra("module_name", parts[0]);
            intent.putExtra("split_id", split);
            arrayList.add(intent);
            names.add(ComposeStateHelpers.splitIdOf(file).split("\\.config\\.", 2)[0]);
        }
        splitinstall.ServerItem serverItem = (splitinstall.ServerItem) this.manager.currentState.get();
        // With no current state nothing is scheduled and the built intents are dropped.
        if (serverItem != null) {
            this.manager.executor.execute(new PollStatusTask(serverItem.totalBytesToDownload(), this.manager, arrayList, names, this.splitNames));
        }
    }
}

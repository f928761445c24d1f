// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// opens the reader for a novel URI.
package com.bytedance.novel.proguard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.novel.data.source.DataSource;

public final class ReaderOpener {
    public void open(Context context, Uri uri, Bundle extras, DataSource dataSource) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogHelper.INSTANCE.error("NovelSdk.open", "no reader for " + uri);
        }
    }
}

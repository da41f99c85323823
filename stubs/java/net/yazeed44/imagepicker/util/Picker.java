// Stand-in for yazeed44 ImagePicker's Picker (net.yazeed44.imagepicker), which no registry here
// serves. Only the members the app calls. startActivity() opens the system image picker (several
// images may be chosen) from a small headless fragment added to the calling activity; the chosen
// images are copied to files in the app's cache and handed to the PickListener on the main thread.
// The picker is the system's, so the theme given to the Builder is not applied and no camera entry
// is offered (every caller disables it).
package net.yazeed44.imagepicker.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import net.yazeed44.imagepicker.model.ImageEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Picker {

    private final Context context;
    private final PickListener pickListener;

    private Picker(Builder builder) {
        context = builder.context;
        pickListener = builder.pickListener;
    }

    /** Opens the picker; the result goes to the PickListener. */
    public void startActivity() {
        // Unlike the library, which starts its own picker screen from any Context, this stub needs
        // a FragmentActivity, and any other Context fails this cast.
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        PickFragment fragment = new PickFragment();
        fragment.listener = pickListener;
        fm.beginTransaction().add(fragment, PickFragment.TAG).commitNow();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        fragment.startActivityForResult(intent, PickFragment.REQUEST_PICK);
    }

    public static class Builder {
        private final Context context;
        private final PickListener pickListener;

        public Builder(Context context, PickListener listener, int themeResId) {
            this.context = context;
            this.pickListener = listener;
        }

        public Builder disableCaptureImageFromCamera() {
            return this;
        }

        public Picker build() {
            return new Picker(this);
        }
    }

    public interface PickListener {
        void onPickedSuccessfully(ArrayList<ImageEntry> images);

        void onCancel();
    }

    /** Receives the system picker's result, copies the images and reports them. */
    public static class PickFragment extends Fragment {
        static final String TAG = "net.yazeed44.imagepicker.PickFragment";
        static final int REQUEST_PICK = 1;

        PickListener listener;

        @SuppressWarnings("deprecation")
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK) {
                return;
            }
            final PickListener target = listener;
            final Context appContext = requireContext().getApplicationContext();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (target == null) {
                return;
            }
            final List<Uri> uris = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            if (uris.isEmpty()) {
                target.onCancel();
                return;
            }
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<ImageEntry> images = new ArrayList<>();
                    File dir = new File(appContext.getCacheDir(), "picked_images/" + System.currentTimeMillis());
                    dir.mkdirs();
                    for (int i = 0; i < uris.size(); i++) {
                        // Each copy is named image_<index>.jpg whatever its real format, and the
                        // paths point at these cache copies, not at the gallery files the library
                        // reports.
                        File file = new File(dir, "image_" + i + ".jpg");
                        if (copy(appContext, uris.get(i), file)) {
                            images.add(new ImageEntry(file.getAbsolutePath()));
                        }
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (images.isEmpty()) {
                                target.onCancel();
                            } else {
                                target.onPickedSuccessfully(images);
                            }
                        }
                    });
                }
            }).start();
        }

        private static boolean copy(Context context, Uri uri, File dest) {
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(dest)) {
                if (in == null) {
                    return false;
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }
}

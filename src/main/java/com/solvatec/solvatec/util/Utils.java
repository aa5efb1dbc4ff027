package com.solvatec.solvatec.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.widget.Toast;

import com.google.gson.stream.MalformedJsonException;
import com.solvatec.solvatec.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers shared by the screens: fonts, e-mail check, error messages, alerts, and picking a photo
 * and turning it into the Base64 JPEG text the server stores.
 */
public final class Utils {

    private static final String TAG = "Utils";

    /**
     * Longest side, in pixels, of a picture taken from the gallery before it is encoded; larger
     * pictures are scaled down by powers of two.
     */
    private static final int MAX_IMAGE_SIDE = 1024;

    private static final int JPEG_QUALITY = 90;

    private Utils() {
    }

    /**
     * Replaces one of Typeface's static typefaces (e.g. "SERIF") with a font from the assets, so
     * every view using that typeface shows the app font. The asset path is used as given. On
     * Lollipop and later the system font map entry of the same name ("serif") is replaced too.
     * Any failure is only logged and the system font stays.
     */
    public static void overrideFont(Context context, String staticTypefaceFieldName, String assetPath) {
        final Typeface customFont;
        try {
            customFont = Typeface.createFromAsset(context.getAssets(), assetPath);
        } catch (RuntimeException e) {
            Log.e(TAG, "Can not load font asset " + assetPath, e);
            return;
        }
        try {
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, customFont);
        } catch (Exception e) {
            Log.e(TAG, "Can not set Typeface." + staticTypefaceFieldName, e);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field mapField = Typeface.class.getDeclaredField("sSystemFontMap");
                mapField.setAccessible(true);
                @SuppressWarnings("unchecked")
                Map<String, Typeface> fontMap = (Map<String, Typeface>) mapField.get(null);
                if (fontMap != null) {
                    // SERIF -> "serif", SANS_SERIF -> "sans-serif", MONOSPACE -> "monospace"
                    String familyName = staticTypefaceFieldName.toLowerCase(Locale.US).replace('_', '-');
                    fontMap.put(familyName, customFont);
                }
            } catch (Exception e) {
                Log.e(TAG, "Can not update the system font map", e);
            }
        }
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Tells the user why a request failed: it timed out, the server could not be reached, or
     * something else went wrong (e.g. an answer that could not be read).
     */
    public static void handleException(Context context, Throwable t) {
        Log.e(TAG, "Request failed", t);
        if (context == null) {
            return;
        }
        int message;
        if (t instanceof SocketTimeoutException) {
            message = R.string.msg_timeout;
        } else if (t instanceof MalformedJsonException) {
            // Gson reports an unreadable answer as an IOException too; it is not a connection
            // problem.
            message = R.string.msg_generic_error;
        } else if (t instanceof IOException) {
            // ConnectException, UnknownHostException and other socket errors.
            message = R.string.msg_no_connection;
        } else {
            message = R.string.msg_generic_error;
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void Alert(Context context, int message) {
        if (context == null) {
            return;
        }
        Alert(context, context.getString(message));
    }

    /**
     * Shows the message in a dialog with an OK button. A screen that is already closing gets a
     * toast instead, since a dialog can no longer be attached to it.
     */
    public static void Alert(Context context, String message) {
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Asks whether the photo comes from the camera or the gallery. The camera needs CAMERA and
     * WRITE_EXTERNAL_STORAGE (requested together with takePhotoCode, in that order), the gallery
     * READ_EXTERNAL_STORAGE (requested with choosePhotoCode). When they are already granted the
     * camera or gallery opens at once, with the same code as request code; otherwise the screen's
     * onRequestPermissionsResult opens it after the user allows.
     */
    public static void selectImage(final Activity activity, final int takePhotoCode, final int choosePhotoCode) {
        CharSequence[] items = {
                activity.getString(R.string.image_source_camera),
                activity.getString(R.string.image_source_gallery)
        };
        new AlertDialog.Builder(activity)
                .setTitle(R.string.image_source_title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == 0) {
                            takePhoto(activity, takePhotoCode);
                        } else {
                            pickPhoto(activity, choosePhotoCode);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static void takePhoto(Activity activity, int requestCode) {
        if (isGranted(activity, android.Manifest.permission.CAMERA)
                && isGranted(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            try {
                activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, R.string.msg_no_app_for_image, Toast.LENGTH_LONG).show();
            }
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }
    }

    private static void pickPhoto(Activity activity, int requestCode) {
        if (isGranted(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            chooseFromGallery(activity, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        }
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the gallery to pick one image; the picked image's Uri comes back in the result data.
     */
    public static void chooseFromGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.msg_no_app_for_image, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The camera's "data" thumbnail as Base64 JPEG text, or "" when the result has none.
     */
    public static String onCaptureImageResult(Context context, Intent data) {
        return getStringImage(cameraBitmap(data));
    }

    /**
     * The picked gallery image, scaled down if large, as Base64 JPEG text, or "" when it can not
     * be read.
     */
    public static String onSelectFromGalleryResult(Context context, Intent data) {
        if (data == null || data.getData() == null) {
            return "";
        }
        return getStringImage(decodeUri(context, data.getData()));
    }

    /**
     * The image of a camera or gallery result: the camera's "data" thumbnail, else the picked Uri
     * decoded. Null when there is none.
     */
    public static Bitmap getImageFromData(Context context, Intent data) {
        Bitmap bitmap = cameraBitmap(data);
        if (bitmap == null && data != null && data.getData() != null) {
            bitmap = decodeUri(context, data.getData());
        }
        return bitmap;
    }

    /**
     * The bitmap as JPEG encoded in Base64 without line breaks; "" for no bitmap.
     */
    public static String getStringImage(Bitmap bmp) {
        if (bmp == null) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    private static Bitmap cameraBitmap(Intent data) {
        if (data == null) {
            return null;
        }
        Bundle extras = data.getExtras();
        if (extras == null) {
            return null;
        }
        Object image = extras.get("data");
        return image instanceof Bitmap ? (Bitmap) image : null;
    }

    private static Bitmap decodeUri(Context context, Uri uri) {
        try {
            // First pass reads only the size, to pick a sample size that keeps memory low.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                BitmapFactory.decodeStream(in, null, bounds);
            } finally {
                in.close();
            }
            int longestSide = Math.max(bounds.outWidth, bounds.outHeight);
            int sample = 1;
            while (longestSide / sample > MAX_IMAGE_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Can not read image " + uri, e);
            return null;
        }
    }
}

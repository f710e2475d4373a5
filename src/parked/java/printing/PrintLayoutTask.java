/*
 * Background layout step for printing a single image. The worker thread loads the bitmap through
 * the adapter's helper, and the main thread then rotates it if needed, stores it on the adapter
 * and tells the layout callback whether a one-page document is ready. onPreExecute links the
 * cancellation signal to this task, so a cancel ends the work and reaches onCancelled.
 */
package printing;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.CancellationSignal;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileNotFoundException;

public final class PrintLayoutTask extends AsyncTask {
   public final androidx.print.b printHelper;
   public final CancellationSignal cancellationSignal;
   public final PrintAttributes oldAttributes;
   public final PrintAttributes newAttributes;
   public final PrintDocumentAdapter.LayoutResultCallback layoutCallback;

   public PrintLayoutTask(androidx.print.b printHelper, CancellationSignal cancellationSignal, PrintAttributes oldAttributes, PrintAttributes newAttributes, PrintDocumentAdapter.LayoutResultCallback layoutCallback) {
      this.printHelper = printHelper;
      this.cancellationSignal = cancellationSignal;
      this.oldAttributes = oldAttributes;
      this.newAttributes = newAttributes;
      this.layoutCallback = layoutCallback;
   }

   @Override
   public final Object doInBackground(Object[] params) {
      try {
         androidx.print.b adapter = this.printHelper;
         // A FileNotFoundException yields null, which onPostExecute turns into onLayoutFailed.
         return adapter.h.c(adapter.b);
      } catch (FileNotFoundException notFound) {
         return null;
      }
   }

   @Override
   public final void onCancelled(Object result) {
      this.layoutCallback.onLayoutCancelled();
      androidx.print.b adapter = this.printHelper;
      // The adapter's field is reset here and again at the end of onPostExecute, so it is cleared
      // however the task ends.
      adapter.f = null;
   }

   @Override
   public final void onPostExecute(Object result) {
      Bitmap bitmap = (Bitmap)result;
      super.onPostExecute(bitmap);
      // The orientation check applies only to a loaded bitmap, and only while the helper's field
      // equals 0.
      if (bitmap != null && this.printHelper.h.f == 0) {
         PrintAttributes.MediaSize mediaSize;
         synchronized(this) {
            mediaSize = this.printHelper.e.getMediaSize();
         }

         // Rotate the bitmap when its orientation differs from the page's.
         if (mediaSize != null && mediaSize.isPortrait() != (bitmap.getWidth() <= bitmap.getHeight())) {
            Matrix rotation = new Matrix();
            rotation.postRotate(90.0F);
            // Example: a 1200x800 bitmap on a portrait page becomes 800x1200. createBitmap returns
            // a new bitmap and leaves the original as it is.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
         }
      }

      androidx.print.b adapter = this.printHelper;
      // The bitmap is stored even when it is null, so a failed load clears any earlier bitmap.
      adapter.g = bitmap;
      if (bitmap != null) {
         PrintDocumentInfo info = (new PrintDocumentInfo.Builder(adapter.a)).setContentType(1).setPageCount(1).build();
         // This flag tells the framework whether the layout changed; identical old and new
         // attributes report false.
         boolean changed = oldAttributes.equals(newAttributes) ^ true;
         this.layoutCallback.onLayoutFinished(info, changed);
      } else {
         this.layoutCallback.onLayoutFailed((CharSequence)null);
      }

      adapter = this.printHelper;
      adapter.f = null;
   }

   @Override
   public final void onPreExecute() {
      PrintCancelListener listener = new PrintCancelListener(this);
      CancellationSignal signal = this.cancellationSignal;
      signal.setOnCancelListener(listener);
   }
}

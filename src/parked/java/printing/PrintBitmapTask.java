/*
 * Background job that renders one bitmap onto a single PDF page, writes it to the print
 * framework's file descriptor and reports the outcome to the write callback. doInBackground
 * converts the bitmap to the document's colour mode, scales and centres it on the page's content
 * area, and writes the PDF. It checks the cancellation signal before each costly step and returns
 * any thrown failure instead of rethrowing it. onPostExecute, on the main thread, maps
 * cancellation, success and failure to the three callback methods.
 */
package printing;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.pdf.PrintedPdfDocument;
import android.util.Log;

import androidx.print.PrintHelper;

import java.io.FileOutputStream;
import java.io.IOException;

public final class PrintBitmapTask extends AsyncTask {
   public final PrintHelper printHelper;
   public final CancellationSignal cancellationSignal;
   public final PrintAttributes documentAttr;
   public final Bitmap bitmap;
   public final int fittingMode;
   public final ParcelFileDescriptor fileDescriptor;
   public final PrintDocumentAdapter.WriteResultCallback writeResultCallback;

   public PrintBitmapTask(PrintHelper printHelper, CancellationSignal cancellationSignal, PrintAttributes documentAttr, Bitmap bitmap, PrintAttributes printAttributes, int fittingMode, ParcelFileDescriptor fileDescriptor, PrintDocumentAdapter.WriteResultCallback writeResultCallback) {
      this.printHelper = printHelper;
      this.cancellationSignal = cancellationSignal;
      this.documentAttr = documentAttr;
      this.bitmap = bitmap;
      this.fittingMode = fittingMode;
      this.fileDescriptor = fileDescriptor;
      this.writeResultCallback = writeResultCallback;
   }

   // Returns the failure, or null when the page was written or the job was cancelled.
   @Override
   public final Object doInBackground(Object[] params) {
      try {
         if (this.cancellationSignal.isCanceled()) {
            return null;
         }

         // PrintedPdfDocument takes its page size and margins from documentAttr, so the content
         // rectangle below follows those attributes.
         PrintedPdfDocument document = new PrintedPdfDocument(this.printHelper.a, this.documentAttr);
         // The result may be a new bitmap or the original one; the finally block compares
         // references so that only a newly made copy is recycled.
         Bitmap converted = PrintHelper.a(this.bitmap, this.documentAttr.getColorMode());
         if (this.cancellationSignal.isCanceled()) {
            return null;
         }

         try {
            PdfDocument.Page page = document.startPage(1);
            RectF content = new RectF(page.getInfo().getContentRect());
            int width = converted.getWidth();
            int height = converted.getHeight();
            Matrix matrix = new Matrix();
            // Example: a 500x700 content area and a 1000x1000 bitmap give scales of 0.5 and 0.7.
            // Fitting takes 0.5, giving a 500x500 image with 100 above and below. Filling takes
            // 0.7, giving a 700x700 image cropped by 100 on each side.
            float widthScale = content.width() / (float)width;
            float scale;
            // Mode 2 fills the page, any other mode fits the image inside it.
            if (this.fittingMode == 2) {
               scale = Math.max(widthScale, content.height() / (float)height);
            } else {
               scale = Math.min(widthScale, content.height() / (float)height);
            }

            matrix.postScale(scale, scale);
            // The translation comes after scaling, so its offsets are in page units and centre the
            // scaled image; the negative offsets produced by filling crop equally on both sides.
            matrix.postTranslate((content.width() - (float)width * scale) / 2.0F, (content.height() - (float)height * scale) / 2.0F);
            page.getCanvas().drawBitmap(converted, matrix, null);
            document.finishPage(page);
            // A cancel after drawing skips the write, and the finally block still releases the
            // document, descriptor and copy.
            if (this.cancellationSignal.isCanceled()) {
               return null;
            }

            document.writeTo(new FileOutputStream(this.fileDescriptor.getFileDescriptor()));
            return null;
         } finally {
            // This runs on every exit from the inner try, including the cancel return and any
            // exception from writing.
            document.close();
            if (this.fileDescriptor != null) {
               try {
                  this.fileDescriptor.close();
               } catch (IOException ignored) {
               }
            }

            if (converted != this.bitmap) {
               converted.recycle();
            }
         }
      } catch (Throwable failure) {
         // Any Throwable is handed to onPostExecute as the result instead of escaping the worker
         // thread.
         return failure;
      }
   }

   @Override
   public final void onPostExecute(Object result) {
      Throwable failure = (Throwable)result;
      // Cancellation takes precedence over a recorded failure: a job cancelled after an exception
      // still reports onWriteCancelled.
      boolean canceled = this.cancellationSignal.isCanceled();
      PrintDocumentAdapter.WriteResultCallback callback = this.writeResultCallback;
      if (canceled) {
         callback.onWriteCancelled();
      } else {
         if (failure == null) {
            // The output always holds one page, so all pages are reported as written.
            PageRange[] pages = new PageRange[]{PageRange.ALL_PAGES};
            callback.onWriteFinished(pages);
            return;
         }

         String tag = "PrintHelper";
         Log.e(tag, "Error writing printed content", failure);
         callback.onWriteFailed((CharSequence)null);
      }

   }
}

/*
 * Robolectric tests for the PDF screens against HTTP and HTTPS servers run in-process on
 * localhost. Class setup starts both servers with one handler that serves a small PDF, a download
 * that keeps running, or a 404. It also generates a localhost key pair with keytool and installs
 * it as the default HTTPS socket factory, so the app's connections trust the HTTPS server. setUp
 * rebuilds a database whose Maths node holds three notes pointing at those servers, and fromNotes
 * opens the notes list, taps a row and builds the PdfShowActivity from the intent that tap starts.
 * The tests check download, ad ordering, cancel, streaming, deletion and both viewers, inspecting
 * the files saved under private_pdfs in the app's files directory.
 */
package com.ralraren.cbseclass10;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** Downloading, deleting, viewing and streaming PDFs, served from this machine. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's own TLS talks to the test's HTTPS server
public class PdfTest {
    /**
     * A three-page PDF served as /doc.pdf; downloaded files are compared against it byte for byte.
     */
    private static final byte[] PDF = pdf(3);
    private static HttpServer http;
    private static HttpsServer https;

    /**
     * Builds a PDF of blank pages in memory with PDFBox; any failure becomes an unchecked
     * exception, so the method can initialise a static field.
     */
    private static byte[] pdf(int pages) {
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (int i = 0; i < pages; i++) {
                document.addPage(new PDPage());
            }
            document.save(out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** /doc.pdf: the document; /slow.pdf: a download that never ends; anything else: 404. */
    private static void serve(HttpServer server) {
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/doc.pdf")) {
                // The declared length matches the bytes written, so the client receives a complete
                // 200 response.
                exchange.sendResponseHeaders(200, PDF.length);
                exchange.getResponseBody().write(PDF);
            } else if (path.equals("/slow.pdf")) {
                // Declares 1 << 20 = 1,048,576 bytes but writes 1024 bytes every 100 ms, 100 times
                // (about 100 KiB over ten seconds), so a download is still running when a test
                // cancels it.
                exchange.sendResponseHeaders(200, 1 << 20);
                try (OutputStream out = exchange.getResponseBody()) {
                    for (int i = 0; i < 100; i++, Thread.sleep(100)) {
                        out.write(new byte[1024]);
                        out.flush();
                    }
                } catch (Exception closedByTheClient) {
                    // When the client closes the connection, the write throws and the handler
                    // simply returns.
                    return;
                }
            } else {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    @BeforeClass
    public static void startServers() throws Exception {
        // Port 0 lets the system choose a free port; tests read it back through
        // getAddress().getPort().
        http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        serve(http);
        // A certificate for localhost that the app's HTTPS connections trust.
        File keys = File.createTempFile("localhost", ".p12");
        // The empty temp file is removed so keytool creates a new keystore at that path instead of
        // failing on an existing empty file.
        keys.delete();
        // waitFor makes sure the keystore exists before it is loaded; the san entry lets hostname
        // checks for localhost pass.
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "localhost",
                "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "san=dns:localhost", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", "password")
                .inheritIO().start().waitFor();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            store.load(in, "password".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, "password".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same store also serves as the trust store, so the self-signed certificate is
        // accepted.
        trust.init(store);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
        // This sets the default for every HttpsURLConnection in the JVM, which is how the app's
        // own HTTPS requests reach the test server.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        https = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        serve(https);
    }

    @AfterClass
    public static void stopServers() {
        http.stop(0);
        https.stop(0);
    }

    @Before
    public void setUp() throws Exception {
        // The note urls must carry the ports the servers were given, so the database is built for
        // each test.
        String web = "http://localhost:" + http.getAddress().getPort();
        // notepriority orders the notes into rows 0 to 2: Ch 1 is a plain download, Ch 2 is marked
        // secure and streamed over https, and Ch 3 is the slow download.
        TestSupport.useDatabase("{'Ad': {'Interstitial1': 'first', 'Interstitial2': 'second', 'Native': 'native'},"
                + "'home': {'maths': {'childId': 'maths', 'categoryName': 'Maths', 'nextCatType': 'notes',"
                + "  'n1': {'noteName': 'Ch 1', 'pdfUrl': '" + web + "/doc.pdf', 'notepriority': 1},"
                + "  'n2': {'noteName': 'Ch 2', 'pdfUrl': '" + secure("/doc.pdf") + "', 'secure': 'yes', 'notepriority': 2},"
                + "  'n3': {'noteName': 'Ch 3', 'pdfUrl': '" + web + "/slow.pdf', 'notepriority': 3}}}}");
    }

    private static String secure(String path) {
        return "https://localhost:" + https.getAddress().getPort() + path;
    }

    private static File saved(String name) {
        // Saved files are named category_note, so Ch 1 of Maths becomes Maths_Ch 1.pdf in this
        // folder.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "private_pdfs/" + name);
    }

    /** Opens the notes list of Maths, taps the note and starts the PDF screen it opens. */
    private static PdfShowActivity fromNotes(int row) throws InterruptedException {
        // The list must show all three notes before a row is tapped; the PDF screen is then built
        // from the intent the tap started.
        Intent intent = new Intent().putExtra("path", "home/maths").putExtra("categoryName", "Maths");
        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> notes.recyclerView.getChildCount() == 3);
        notes.recyclerView.getChildAt(row).performClick();
        PdfShowActivity pdf = Robolectric.buildActivity(PdfShowActivity.class,
                shadowOf(notes).getNextStartedActivity()).setup().get();
        TestSupport.idleUntil(() -> true);
        return pdf;
    }

    private static File save(String name, byte[] pdf) throws Exception {
        File file = saved(name);
        // The folder may not exist yet, so it is created before writing.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), pdf);
        return file;
    }

    @Test
    public void downloadSavesThePdfAndOpensTheViewer() throws Exception {
        PdfShowActivity pdf = fromNotes(0);
        // Nothing is saved yet, so the delete card is hidden; after the download it becomes
        // visible.
        assertEquals(View.GONE, pdf.dltCard.getVisibility());
        pdf.dnlod_btn.performClick();
        Intent viewer = TestSupport.nextStarted(pdf);
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("Maths_Ch 1.pdf", viewer.getStringExtra("saveFileName"));
        assertArrayEquals(PDF, Files.readAllBytes(saved("Maths_Ch 1.pdf").toPath()));
        // The progress dialog ends at 100 and is closed once the viewer has been started.
        assertEquals(100, pdf.mProgressDialog.getProgress());
        assertFalse(pdf.mProgressDialog.isShowing());
        assertEquals(View.VISIBLE, pdf.dltCard.getVisibility());
        // arr[1] holds the second interstitial id from the database.
        assertEquals("second", pdf.arr[1]);
    }

    @Test
    public void aLoadedAdShowsFirstAndItsDismissalOpensTheViewer() throws Exception {
        PdfShowActivity pdf = fromNotes(0);
        // With an ad filled, the file is still downloaded first and the ad shown; the viewer
        // starts only after the dismissal.
        InterstitialAd.fillNextLoad();
        pdf.dnlod_btn.performClick();
        TestSupport.idleUntil(() -> InterstitialAd.showing() != null);
        assertTrue(saved("Maths_Ch 1.pdf").exists());
        // mInterstitialAd is cleared once the ad is shown, so a later download loads a new one.
        assertNull(pdf.mInterstitialAd);
        assertNull(shadowOf(pdf).getNextStartedActivity());
        InterstitialAd.showing().dismiss();
        assertEquals("Maths_Ch 1.pdf", TestSupport.nextStarted(pdf).getStringExtra("saveFileName"));
    }

    @Test
    public void aSavedPdfWithAnAdShowsTheAdWithoutDownloading() throws Exception {
        // The file is already saved, so no progress dialog appears, and failToShow still leads to
        // the viewer.
        save("Maths_Ch 3.pdf", PDF);
        PdfShowActivity pdf = fromNotes(2);
        InterstitialAd.fillNextLoad();
        pdf.dnlod_btn.performClick();
        TestSupport.idleUntil(() -> InterstitialAd.showing() != null);
        assertFalse(pdf.mProgressDialog.isShowing());
        InterstitialAd.showing().failToShow();
        assertEquals(PdfViewerActivity.class.getName(), TestSupport.nextStarted(pdf).getComponent().getClassName());
    }

    @Test
    public void cancelStopsADownload() throws Exception {
        // Row 2 is the slow download; waiting for some progress makes the cancel hit a transfer
        // that is still running.
        PdfShowActivity pdf = fromNotes(2);
        pdf.dnlod_btn.performClick();
        TestSupport.idleUntil(() -> pdf.mProgressDialog.isShowing() && pdf.mProgressDialog.getProgress() > 0);
        pdf.mProgressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idleUntil(() -> !pdf.mProgressDialog.isShowing());
        // The sleep gives the download thread time to see the cancel and clean up before the test
        // checks that neither the file nor its .temp partial remains.
        Thread.sleep(500);
        TestSupport.idleUntil(() -> true);
        assertFalse(saved("Maths_Ch 3.pdf").exists());
        assertFalse(new File(saved("").getPath(), "Maths_Ch 3.pdf.temp").exists());
        assertNull(shadowOf(pdf).getNextStartedActivity());
    }

    @Test
    public void aSecurePdfStreamsAfterTheAdOrWithout() throws Exception {
        // Row 1 is secure: it streams through PdfSecureActivity with the https url and saves
        // nothing, and with an ad filled the stream starts only after the dismissal.
        PdfShowActivity pdf = fromNotes(1);
        assertEquals("yes", pdf.secureOrNot);
        pdf.dnlod_btn.performClick();
        Intent stream = TestSupport.nextStarted(pdf);
        assertEquals(PdfSecureActivity.class.getName(), stream.getComponent().getClassName());
        assertEquals(secure("/doc.pdf"), stream.getStringExtra("pdf_url"));
        assertFalse(saved("Maths_Ch 2.pdf").exists());

        InterstitialAd.fillNextLoad();
        pdf.dnlod_btn.performClick();
        TestSupport.idleUntil(() -> InterstitialAd.showing() != null);
        assertNull(shadowOf(pdf).getNextStartedActivity());
        InterstitialAd.showing().dismiss();
        assertEquals(secure("/doc.pdf"), TestSupport.nextStarted(pdf).getStringExtra("pdf_url"));
    }

    @Test
    public void deleteRemovesASavedPdfAndHidesTheCard() throws Exception {
        File file = save("Maths_Ch 1.pdf", PDF);
        PdfShowActivity pdf = fromNotes(0);
        assertEquals(View.VISIBLE, pdf.dltCard.getVisibility());
        // Deleting asks for confirmation first; the positive button removes the file and hides the
        // card.
        pdf.dltImageBtn.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> true);
        assertFalse(file.exists());
        assertEquals(View.GONE, pdf.dltCard.getVisibility());
    }

    private static void tap(View view) {
        // A down and an up 50 ms apart at (5, 5), which the viewer treats as a tap that toggles
        // its toolbar.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void viewerCountsPagesTogglesTheToolbarAndSwitchesNightMode() throws Exception {
        // A five-page file, so the counter first reads (1 / 5); pageNo is zero-based, so setting 3
        // and switching night mode reloads at the fourth page, shown as (4 / 5).
        save("Maths_Ch 1.pdf", pdf(5));
        Intent intent = new Intent().putExtra("saveFileName", "Maths_Ch 1.pdf");
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> viewer.pageCnt.getText().toString().equals("(1 / 5)"));
        tap(viewer.pdfView);
        assertEquals(View.GONE, viewer.toolbar.getVisibility());
        tap(viewer.pdfView);
        assertEquals(View.VISIBLE, viewer.toolbar.getVisibility());

        viewer.pageNo = 3;
        viewer.nightPDF.performClick();
        assertTrue(viewer.pdfView.isNightMode());
        TestSupport.idleUntil(() -> viewer.pageCnt.getText().toString().equals("(4 / 5)"));
        viewer.nightPDF.performClick();
        assertFalse(viewer.pdfView.isNightMode());
        viewer.btn_back.performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void secureViewerStreamsOverHttpsAndHidesItsSpinner() throws Exception {
        Intent intent = new Intent().putExtra("pdf_url", secure("/doc.pdf"));
        PdfSecureActivity viewer = Robolectric.buildActivity(PdfSecureActivity.class, intent).setup().get();
        // The spinner shows until the streamed document loads, after which the counter reads (1 /
        // 3) for the three-page PDF, and no file lands in private_pdfs.
        assertEquals(View.VISIBLE, viewer.progressBar.getVisibility());
        TestSupport.idleUntil(() -> viewer.progressBar.getVisibility() == View.GONE);
        assertEquals("(1 / 3)", viewer.pageCnt.getText().toString());
        tap(viewer.pdfView);
        assertEquals(View.GONE, viewer.toolbar.getVisibility());
        assertFalse(saved("").exists() && saved("").list().length > 0);

        // A 404 hides the spinner, leaves the counter empty and shows an error toast.
        intent.putExtra("pdf_url", secure("/missing.pdf"));
        PdfSecureActivity failing = Robolectric.buildActivity(PdfSecureActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> failing.progressBar.getVisibility() == View.GONE);
        assertEquals("", failing.pageCnt.getText().toString());
        assertEquals("Could not load the PDF", ShadowToast.getTextOfLatestToast());
    }
}

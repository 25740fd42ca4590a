/*
 * Small stream helpers. They copy bytes or characters through a 4096-element buffer, decode a
 * stream into a String with a named charset, copy an asset into app-private storage once, and
 * close streams while ignoring errors.
 */
package com.teltano.sugar;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import org.apache.commons.io.output.StringBuilderWriter;

public class FileUtils {

	private static final int COPY_BUFFER_SIZE = 0x1000;

	public static long copyChars(Reader reader, Writer writer) throws IOException {
		char[] buffer = new char[COPY_BUFFER_SIZE];
		int read;
		long count = 0;
		// Returns the number of chars written; the long counter avoids overflow on inputs beyond
		// int range.
		while (-1 != (read = reader.read(buffer))) {
			writer.write(buffer, 0, read);
			count += read;
		}
		return count;
	}

	/**
	 * Slashes become underscores so nested asset paths map to flat private file names, e.g.
	 * "a/b.txt" becomes "a_b.txt". An existing file is returned unchanged. On IOException the
	 * partial file is removed and the result is null.
	 */
	public static File copyAssetToFile(Context context, String filename) {
		File outFile = context.getFileStreamPath(filename.replace('/', '_'));
		if (outFile.exists()) {
			return outFile;
		}
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			AssetManager assets = context.getAssets();
			is = assets.open(filename);
			// A missing asset makes assets.open throw IOException before this line, which takes
			// the catch path that returns null.
			fos = new FileOutputStream(outFile);
			copyStream(is, fos);
			return outFile;
		} catch (IOException e) {
			e.printStackTrace();
			outFile.delete();
		} finally {
			// Both streams close on every path, including after a failure; a null stream is
			// skipped.
			FileUtils.closeQuietly(is);
			FileUtils.closeQuietly(fos);
		}
		return null;
	}

	public static void copyStream(InputStream ins, OutputStream outs)
			throws IOException {
		byte[] buffer = new byte[COPY_BUFFER_SIZE];
		int len;
		// The loop ends when read returns -1 at end of stream.
		while ((len = ins.read(buffer)) > 0) {
			outs.write(buffer, 0, len);
		}
	}

	public static void copyWithCharset(InputStream inputStream, Writer writer,
			String charset) throws IOException {
		// An unknown charset name makes InputStreamReader throw UnsupportedEncodingException,
		// which is an IOException.
		copyChars(new InputStreamReader(inputStream, charset), writer);
	}

	public static String readString(InputStream is, String charset)
			throws IOException {
		// StringBuilderWriter from Commons IO collects the written chars in memory, so toString
		// returns the decoded text.
		StringBuilderWriter writer = new StringBuilderWriter();
		copyWithCharset(is, writer, charset);
		return writer.toString();
	}

	public static void closeQuietly(Closeable closeable) {
		// Close failures are swallowed, so a call inside a finally block never raises a second
		// exception.
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException ioe) {
			// ignore
		}
	}

}

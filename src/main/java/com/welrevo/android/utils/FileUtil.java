/*
 * Writes strings to files in the app's private internal storage through the given Context, and
 * reads them back. The two save methods differ only in open mode: MODE_APPEND adds to the end of
 * an existing file, while MODE_PRIVATE truncates it first. Every method catches IOException,
 * prints it and returns normally, so a caller learns of a failure only through an empty read
 * result.
 */
package com.welrevo.android.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileUtil
{
	/**
	 * Appends LogString as given, with no newline added, so repeated calls run entries together
	 * unless the caller includes separators.
	 */
	public static void saveDataToFile(Context context, String LogString, String filename)
	{
		BufferedWriter bufferedwriter = null;
		try
		{
			FileOutputStream fileoutputstream = context.openFileOutput(filename, Context.MODE_APPEND);
			bufferedwriter = new BufferedWriter(new OutputStreamWriter(fileoutputstream));
			bufferedwriter.write(LogString);
		}
		catch (IOException ioexception)
		{
			ioexception.printStackTrace();
		}
		finally
		{
			// The writer stays null when openFileOutput throws, so close is skipped; closing also
			// flushes the buffered text to the file.
			if (bufferedwriter != null)
				try
				{
					bufferedwriter.close();
				}
				catch (IOException ioexception1)
				{
					ioexception1.printStackTrace();
				}
		}
	}

	public static void saveDataToFileOverCover(Context context, String LogString, String filename)
	{
		BufferedWriter bufferedwriter = null;
		try
		{
			FileOutputStream fileoutputstream = context.openFileOutput(filename, Context.MODE_PRIVATE);
			bufferedwriter = new BufferedWriter(new OutputStreamWriter(fileoutputstream));
			bufferedwriter.write(LogString);
		}
		catch (IOException ioexception)
		{
			ioexception.printStackTrace();
		}
		finally
		{
			if (bufferedwriter != null)
				try
				{
					bufferedwriter.close();
				}
				catch (IOException ioexception1)
				{
					ioexception1.printStackTrace();
				}
		}
	}
	/**
	 * Behaves exactly like saveDataToFileOverCover: the file is truncated and replaced by
	 * LogString, so passing an empty string leaves an empty file.
	 */
	public static void clearDataToFile(Context context, String LogString, String filename)
	{
		BufferedWriter bufferedwriter = null;
		try
		{
			FileOutputStream fileoutputstream = context.openFileOutput(filename, Context.MODE_PRIVATE);
			bufferedwriter = new BufferedWriter(new OutputStreamWriter(fileoutputstream));
			bufferedwriter.write(LogString);
		}
		catch (IOException ioexception)
		{
			ioexception.printStackTrace();
		}
		finally
		{
			if (bufferedwriter != null)
				try
				{
					bufferedwriter.close();
				}
				catch (IOException ioexception1)
				{
					ioexception1.printStackTrace();
				}
		}
	}

	public static String loadDataFromFile(Context context, String filename)
	{
		StringBuilder stringbuilder = new StringBuilder();
		BufferedReader bufferedreader = null;
		try
		{
			FileInputStream fileinputstream = context.openFileInput(filename);
			bufferedreader = new BufferedReader(new InputStreamReader(fileinputstream));
			String s;
			// readLine strips line terminators and they are not added back, so a file holding
			// "a\nb" comes back as "ab".
			while ((s = bufferedreader.readLine()) != null)
				stringbuilder.append(s);
		}
		catch (IOException ioexception)
		{
			ioexception.printStackTrace();
		}
		finally
		{
			if (bufferedreader != null)
				try
				{
					bufferedreader.close();
				}
				catch (IOException ioexception1)
				{
					ioexception1.printStackTrace();
				}
		}
		// A missing file makes openFileInput throw FileNotFoundException, which is an IOException,
		// so the result is then the empty string.
		return stringbuilder.toString();
	}
}

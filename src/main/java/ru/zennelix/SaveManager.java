/*
 * Adds, lists and removes saved names in one app-private file, using DataOutputStream to write and
 * DataInputStream to read. addSave reloads the file to refresh savedCount before it appends.
 * deleteSave reloads the file, truncates it and writes back every kept record. loadSaves reads
 * records in order until three are read or the file ends. The savedCount field is shared by all
 * three methods and matches the file only after loadSaves has just run.
 */
package ru.zennelix;

import android.content.Context;
import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps saved names as writeUTF records in an app-private file, one save a record ending in ".".
 */
public class SaveManager {
    private final String fileName = "ru_namesgenerator_saves";
    /**
     * Count of saves, set by loadSaves and adjusted by addSave and deleteSave.
     */
    private int savedCount = 0;

    /**
     * Removes the save at zero-based position id, in the order loadSaves returns. For example,
     * saves "A", "B", "C" with id 1 leave the file holding "", "A." and "C.".
     */
    public void deleteSave(int id, Context context) {
        String[] saves = loadSaves(context);
        if (id > saves.length) {
            return;
        }
        try {
            // MODE_PRIVATE truncates the file. The empty record written next is skipped by
            // loadSaves, because empty records are never added to its result.
            FileOutputStream fileOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            DataOutputStream dataWriter = new DataOutputStream(fileOut);
            dataWriter.writeUTF("");
            dataWriter.flush();
            dataWriter.close();
            // Append mode places the kept records after the empty record instead of truncating
            // again.
            fileOut = context.openFileOutput(fileName, Context.MODE_APPEND);
            dataWriter = new DataOutputStream(fileOut);
            for (int i = 0; i < saves.length; i++){
                if (i != id){
                    // loadSaves drops each record's trailing ".", so it is written back here.
                    dataWriter.writeUTF(saves[i] + ".");
                }
            }
            dataWriter.flush();
            dataWriter.close();
            savedCount -= 1;
        } catch (IOException e) {
            Log.i("Data Input", "I/O Error");
        }
    }

    /**
     * Returns true only when the record was written. When the reload finds savedCount at 2 or
     * more, nothing is written and false is returned.
     */
    public boolean addSave(String race, String gender, String content, Context context) {
        // Newlines become spaces so the stored text stays on one line within the record.
        content = content.replace("\n", " ");
        int crop = content.indexOf("(");
        // With no "(" the whole text is made bold and the meaning part is empty.
        if (crop == -1){
            crop = content.length();
        }
        // Text before the first "(" is made bold, followed by the meaning and a closing "race,
        // gender." line.
        content = "<b>" + content.substring(0, crop) + "</b>" + "<br />"
                + content.substring(crop, content.length()) + "<br />" + race + ", " + gender + ".";
        try {
            // The counter is reset and the file reread so the limit check uses the current number
            // of saves.
            savedCount = 0;
            loadSaves(context);
            FileOutputStream fileOut = context.openFileOutput(fileName, Context.MODE_APPEND);
            if (savedCount < 2) {
                DataOutputStream dataWriter = new DataOutputStream(fileOut);
                dataWriter.writeUTF(content);
                dataWriter.flush();
                dataWriter.close();
                savedCount += 1;
                return true;
            }
            // Closes the append stream that was opened but not written when the limit is reached.
            fileOut.close();
        } catch (IOException e) {
            Log.i("Data Input", "I/O Error");
        }
        return false;
    }

    /**
     * Returns the saves without their trailing ".". When nothing non-empty is read, including when
     * the file is missing and openFileInput throws, it returns a one-element array holding "".
     */
    public String[] loadSaves(Context context) {
        String saves = "";
        List<String> records = new ArrayList<>();
        try {
            final DataInputStream dataReader = new DataInputStream(context.openFileInput(fileName));
            try {
                savedCount = 0;
                // At most three records are read; anything after them is ignored.
                for (int i = 0; i < 3; i++) {
                    String record = dataReader.readUTF();
                    saves += record;
                    // The count tests the accumulated text, so it starts once any non-empty record
                    // has been read. For "", "A.", "C." it ends at 2.
                    if (!saves.equals("")) {
                        savedCount += 1;
                    }
                    // Each save is kept whole, without its trailing "."; a "." inside it stays.
                    if (!record.equals("")) {
                        records.add(record.substring(0, record.length() - 1));
                    }
                }
            } catch (EOFException e) {
                Log.i("Data Output", "End of file reached");
            }
            dataReader.close();
        } catch (IOException e) {
            Log.i("Data Output", "I/O Error");
        }
        if (saves.equals("")) {
            return new String[]{""};
        } else {
            return records.toArray(new String[0]);
        }
    }
}

/*
 * Seeds the local database from a JSON file bundled as a raw resource. The file is read line by
 * line into one string and parsed by Gson into SyncDatas, and each reference list is saved through
 * DatabaseHelper. The first program is then preloaded through the DownloadManager. The method
 * returns true on success and false when reading throws IOException.
 */
package com.bradano.mindful.helpers;

import android.content.Context;

import com.bradano.mindful.R;
import com.bradano.mindful.managers.DownloadManager;
import com.bradano.mindful.webservices.responses.SyncDatas;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SyncHelper {

    public static boolean performSync(Context context) {

        StringBuilder builder = new StringBuilder();
        InputStream inputStream = context.getResources().openRawResource(R.raw.sync);

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

            String jsonLine;
            // Lines are joined without their breaks, which JSON tolerates because breaks between
            // tokens are only whitespace.
            while((jsonLine = reader.readLine()) != null) {
                builder.append(jsonLine);
            }

            String jsonSynchronize = builder.toString();
            SyncDatas syncDatas = GsonHelper.getInstance().fromJson(jsonSynchronize, SyncDatas.class);

            //Save Country list
            DatabaseHelper.saveList(syncDatas.countries);

            //Save Frequencies list
            DatabaseHelper.saveList(syncDatas.frequencies);

            //Save Genders list
            DatabaseHelper.saveList(syncDatas.genders);

            //Save Objective list
            DatabaseHelper.saveList(syncDatas.objectives);

            //Save Practice Conditions list
            DatabaseHelper.saveList(syncDatas.practiceConditions);

            //Save Professions list
            DatabaseHelper.saveList(syncDatas.professions);

            //Save Sectors list
            DatabaseHelper.saveList(syncDatas.businessSectors);

            //Save Programs list
            DatabaseHelper.saveList(syncDatas.programs);

            //Save Topic list
            DatabaseHelper.saveList(syncDatas.topics);

            //PreDownload Program
            DownloadManager.getInstance(context).preload(syncDatas.programs.get(0));

            // Only IOException is caught; on success, closing the reader also closes the raw
            // stream, while the catch closes the stream directly and ignores any error from
            // closing.
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
            try {
                inputStream.close();
            } catch (Exception exc) {
                //Do nothing
            }
            return false;
        }

        return true;
    }
}

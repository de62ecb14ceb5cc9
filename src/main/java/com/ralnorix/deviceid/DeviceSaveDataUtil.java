/*
 * Saves, reads and deletes one string, keeping up to two copies: one in the app's own external
 * files directory and one in shared storage. The shared copy sits in a folder under the external
 * storage root on legacy storage. On scoped storage (API 29+ without legacy mode) it becomes a
 * MediaStore audio entry, and only when enableScopedStorage is set. When either storage permission
 * is denied on API 23+, each public method touches only the app copy. readStringFromFile compares
 * both copies, fills in whichever is empty, and uses useHistoryData to pick a winner when both
 * hold a value. The setters must be called before any save, read or delete call, because
 * getFileName and the paths read these fields on every call.
 */
package com.ralnorix.deviceid;

import android.Manifest;
import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class DeviceSaveDataUtil {
    private static String TAG = "BeeSaveDataUtil";
    /**
     * Folder name used in three places: under the app files directory, under the external storage
     * root, and in the media entry's relative path "Music/<saveDir>".
     */
    private String saveDir = "UniMicro";
    /**
     * Used only by readStringFromFile when both copies are non-empty: true makes the shared copy
     * win, false makes the app copy win.
     */
    private boolean useHistoryData = false;
    /**
     * On scoped storage, true turns on the MediaStore copy and makes getFileName return
     * fileNameMedia. False leaves only the app copy there.
     */
    private boolean enableScopedStorage = false;
    /**
     * Name used for the app copy and the legacy shared copy. It is also used on scoped storage
     * when media is disabled.
     */
    private String fileNameCommon = "beeInfo";
    /**
     * Base name of the media entry; ".mp3" is appended for its display name.
     */
    private String fileNameMedia = "game_user_data";

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    /**
     * Both names are fixed for all later calls; changing them between a save and a read makes the
     * read look for a different file.
     */
    public void setFileName(String fileNameCommon, String fileNameMedia) {
        this.fileNameCommon = fileNameCommon;
        this.fileNameMedia = fileNameMedia;
    }

    public void setUserHistoryData(boolean useHistoryData) {
        this.useHistoryData = useHistoryData;
    }

    public void setEnableScopedStorage(boolean enableScopedStorage) {
        this.enableScopedStorage = enableScopedStorage;
    }

    /**
     * 权限配置版本保存
     */

    public void saveStringToFile(Activity activity, String content) {
        // Denying either READ or WRITE external storage limits the save to the app directory.
        // Below API 23 this check is skipped and the shared copy is also written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) {
            saveStringToAppCache(activity, content,getFileName());
        } else {
            saveStringToAppCache(activity, content,getFileName());
            // Scoped storage is in effect here: API 29 or higher and not in legacy external
            // storage mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()){
                if (enableScopedStorage)saveStringToMediaFile(activity, content,getFileName());
            } else {
                saveStringToCommonFile(content,getFileName());
            }
        }
    }

    /**
     * Reconciles the two copies and returns one value, or "" if both are empty. Example: app copy
     * "" and shared copy "abc" stores "abc" in the app copy and returns "abc". If both are
     * non-empty, the same repair happens in the direction set by useHistoryData. Equal values also
     * take that path and are rewritten.
     */
    public String readStringFromFile(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) {
            return readStringFromAppCache(activity,getFileName());
        } else {
            String appCacheData = readStringFromAppCache(activity,getFileName());
            String fileContent = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()){
                // With media disabled there is no second copy on scoped storage, so the app copy
                // is returned without any repair.
                if (enableScopedStorage) fileContent = readStringFromMedia(activity,getFileName());
                else return appCacheData;
            } else {
                fileContent = readStringFromCommonFile(getFileName());
            }
            // An empty string is the only "missing" marker, since the read helpers return "" both
            // for absent files and for errors.
            if ("".equals(appCacheData) && "".equals(fileContent))return appCacheData;
            else if ("".equals(appCacheData) || "".equals(fileContent)){
                if ("".equals(appCacheData)) saveStringToAppCache(activity,fileContent,getFileName());
                else {
                    // On scoped storage this point is reached only with enableScopedStorage true,
                    // since the disabled case has already returned.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()){
                        saveStringToMediaFile(activity, appCacheData,getFileName());
                    } else {
                        saveStringToCommonFile(appCacheData,getFileName());
                    }
                }
                if ("".equals(appCacheData))return fileContent;
                else return appCacheData;
            }else {
                // Both copies hold values: with useHistoryData the shared copy overwrites the app
                // copy, otherwise the app copy overwrites the shared one.
                if (useHistoryData) {
                    saveStringToAppCache(activity,fileContent,getFileName());
                    return fileContent;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()){
                        saveStringToMediaFile(activity, appCacheData,getFileName());
                    } else {
                        saveStringToCommonFile(appCacheData,getFileName());
                    }
                    return appCacheData;
                }
            }
        }
    }


    /**
     * Removes each copy the save path would have written, under the same permission and
     * storage-mode rules.
     */
    public void deleteStringCache(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) {
            deleteAppCacheFile(activity,getFileName());
        } else {
            deleteAppCacheFile(activity,getFileName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()){
                if (enableScopedStorage) deleteMediaCacheFile(activity,getFileName());
            } else {
                deleteCommonCacheFile(activity,getFileName());
            }
        }
    }





    /**
     * Picks fileNameMedia only when scoped storage is active and enableScopedStorage is set, so a
     * given name always pairs with one storage mode.
     */
    private String getFileName(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()){
            if (enableScopedStorage) return fileNameMedia;
            else return fileNameCommon;
        }
        return fileNameCommon;
    }

    /**
     * 分区存储区域数据保存
     */
    private void saveStringToMediaFile(Activity activity, String content, String fileName){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()){
            // String concatenation turns a null content into the text "null" instead of throwing.
            String thread_content = ""+content;
            Uri thread_collection_uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] thread_selection_args = {fileName+".mp3"};
            String[] thread_projection = {MediaStore.Audio.Media._ID };
            String thread_selection = MediaStore.Audio.Media.DISPLAY_NAME+"=?";
            ContentResolver thread_resolver = activity.getContentResolver();
            Cursor  thread_cursor = thread_resolver.query(thread_collection_uri,thread_projection,thread_selection,thread_selection_args,null);
            if (thread_cursor != null && thread_cursor.moveToFirst()){
                // The _ID column is present because it is the only column in the projection.
                long id = thread_cursor.getLong(thread_cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                Uri content_uri = ContentUris.withAppendedId(thread_collection_uri,id);
                try {
                    // "wt" truncates, so a shorter value leaves none of the old one behind.
                    OutputStream stream = thread_resolver.openOutputStream(content_uri, "wt"); //Uri 写入流
                    if (stream != null) {
                        try (Writer writer = new OutputStreamWriter(stream, StandardCharsets.UTF_8)) { //写入编辑
                            writer.write(thread_content);
                            writer.flush();
                        }
                    } else {
                        Log.e(TAG,"分区存储输入流错误");
                    }
                    // IS_PENDING is set to 0 after the write so the entry is not left in the
                    // pending state.
                    ContentValues values = new ContentValues(); // 完成写入
                    values.put(MediaStore.Audio.Media.IS_PENDING, 0);
                    thread_resolver.update(content_uri, values, null, null);
                } catch (RecoverableSecurityException e) {
                    e.printStackTrace();
                    try {
                        activity.startIntentSenderForResult(e.getUserAction().getActionIntent().getIntentSender(), 3, null, 0, 0, 0);
                    }catch (Exception ce){
                        ce.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    thread_cursor.close(); //关闭临时游标
                }
            } else {
                // No row with that display name exists, so a new audio entry is created; the TITLE
                // and time columns are metadata only.
                Uri thread_url = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL); // Media管理 系统分配的Uri
                ContentValues thread_values = new ContentValues(); //Media管理 插入内容对象
                thread_values.put(MediaStore.Audio.Media.DATE_TAKEN, System.currentTimeMillis()); //添加时间
                thread_values.put(MediaStore.Audio.Media.DISPLAY_NAME, fileName+".mp3"); //插入对象规定名
                thread_values.put(MediaStore.Audio.Media.TITLE,"uniMicro");
                thread_values.put(MediaStore.Audio.Media.IS_PENDING, 0);  //如果为true表示只有当前应用可以访问直到改为false；如果为false，则其他APP也可以访问该媒体文件
                thread_values.put(MediaStore.Audio.Media.RELATIVE_PATH,"Music/"+saveDir); //定义父目录
                thread_values.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis()); //全局添加时间
                thread_values.put(MediaStore.Audio.Media.DATE_MODIFIED, System.currentTimeMillis()); //全局修改时间
                // insert returns null on failure, which is logged below without throwing.
                Uri thread_fileUri = thread_resolver.insert(thread_url, thread_values); //Media管理 插入多媒体
                try {
                    if (thread_fileUri != null) {
                        OutputStream stream = thread_resolver.openOutputStream(thread_fileUri); //Uri 写入流
                        if (stream != null) {
                            try (Writer writer = new OutputStreamWriter(stream, StandardCharsets.UTF_8)) { //写入编辑
                                writer.write(thread_content);
                                writer.flush();
                            }
                        } else {
                            Log.e(TAG,"分区存储打开文件流失败");
                        }
                    } else {
                        Log.e(TAG,"分区存储创建文件失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.e(TAG,"低于29,或没有采用分区存储,不可采用此方法");
        }
    }

    /**
     * 组合区域数据保存
     */

    private void saveStringToCommonFile(String content,String fileName){
        // This method is meant for legacy storage only; on scoped storage it logs and writes
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()){
            Log.e(TAG,"采用分区存储,不可采用此方法");
        } else {
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + saveDir;
            String fileFullPath = filePath + File.separator + fileName;
            commonWriteToFile(content,filePath,fileFullPath);
        }
    }

    /**
     * APP缓存区域数据保存
     */
    private void saveStringToAppCache(Activity activity,String content,String fileName){
        // getExternalFilesDir returns null when external storage is unavailable, and the save is
        // then skipped with only a log.
        File file= activity.getExternalFilesDir(null);
        if (file != null) {
            String filePath = file.getAbsolutePath() + File.separator + saveDir;
            String fileFullPath = filePath + File.separator + fileName;
            commonWriteToFile(content,filePath,fileFullPath);
        } else {
            Log.e(TAG,"APP缓存区无法获取到目标存储文件夹，可能sk卡未插入");
        }
    }

    /**
     * Creates the parent folders if needed and deletes any old file first, so the new content
     * fully replaces the old. Bytes are written in the platform default charset, which is also the
     * charset commonReadString decodes with. IOExceptions are printed and swallowed.
     */
    private void commonWriteToFile(String content,String filePath,String fileFullPath){
        File fileF = new File(filePath);
        if (!fileF.exists())  {
            fileF.mkdirs();
        }
        File file = new File(fileFullPath);
        if (file.exists()) file.delete();
        try {
            file.createNewFile();
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(content.getBytes());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     *分区存储读取
     */
    private String readStringFromMedia(Activity activity, String fileName){
        // Looks up the same ".mp3" display name as the save path and reads the whole entry as
        // UTF-8, one character at a time. Returns "" when the row is missing, on error, or when
        // not on scoped storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()){
            Uri thread_collection_uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] thread_selection_args = {fileName+".mp3"};
            String[] thread_projection = {MediaStore.Audio.Media._ID };
            String thread_selection = MediaStore.Audio.Media.DISPLAY_NAME+"=?";
            ContentResolver thread_resolver = activity.getContentResolver();
            Cursor  thread_cursor = thread_resolver.query(thread_collection_uri,thread_projection,thread_selection,thread_selection_args,null);
            if (thread_cursor != null && thread_cursor.moveToFirst()){
                long id = thread_cursor.getLong(thread_cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                Uri content_uri = ContentUris.withAppendedId(thread_collection_uri,id);
                try {
                    InputStream ois = thread_resolver.openInputStream(content_uri);
                    if (ois != null) {
                        InputStreamReader reader = new InputStreamReader(ois,StandardCharsets.UTF_8);
                        try (BufferedReader bf = new BufferedReader(reader)) {
                            StringBuilder builder = new StringBuilder();
                            int ch;
                            while ((ch = bf.read()) > -1) {
                                builder.append((char) ch);
                            }
                            // Trimming drops any leading or trailing whitespace, so "abc\n" reads
                            // back as "abc".
                            return builder.toString().trim();
                        }
                    } else {
                        Log.e(TAG,"分区存储打开文件流失败");
                    }
                    ContentValues values = new ContentValues(); // 完成写入
                    values.put(MediaStore.Audio.Media.IS_PENDING, 0);
                    thread_resolver.update(content_uri, values, null, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }catch (RecoverableSecurityException e) {
                    e.printStackTrace();
                    try {
                        activity.startIntentSenderForResult(e.getUserAction().getActionIntent().getIntentSender(), 3, null, 0, 0, 0);
                    }catch (Exception ce){
                        ce.printStackTrace();
                    }
                } finally {
                    thread_cursor.close(); //关闭临时游标
                }
            }  else {
                // The query can return a cursor with no rows, which still has to be closed.
                if (thread_cursor != null){
                    thread_cursor.close();
                }
                Log.d(TAG,"未找到数据");
            }
        }else {
            Log.e(TAG,"低于29,或没有采用分区存储,不可采用此方法");
        }
        return "";
    }

    /**
     * Reads from <external root>/<saveDir>/<fileName>; on scoped storage it returns "" without
     * touching the disk.
     */
    private String readStringFromCommonFile(String fileName){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()){
            Log.e(TAG,"采用分区存储,不可采用此方法");
            return "";
        } else {
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + saveDir;
            String fileFullPath = dirPath + File.separator + fileName;
            return commonReadString(fileFullPath);
        }
    }

    /**
     *APP缓存读取
     */
    private String readStringFromAppCache(Activity activity,String fileName){
        // Returns "" when the app files directory is unavailable, which readStringFromFile treats
        // as an empty copy.
        File file= activity.getExternalFilesDir(null);
        if (file != null) {
            String dirPath = file.getAbsolutePath() + File.separator + saveDir;
            String fileFullPath = dirPath + File.separator + fileName;
            return commonReadString(fileFullPath);
        } else {
           Log.e(TAG,"APP缓存区无法获取到目标存储文件夹，可能sk卡未插入");
        }
        return "";
    }

    /**
     * Reads the file in 1024-byte chunks into memory and decodes it with the platform default
     * charset. A missing file and any exception both give "".
     */
    private String commonReadString(String filePath){
        File thread_file = new File(filePath);
        if (!thread_file.exists())return "";
        try (FileInputStream in = new FileInputStream(thread_file)) {
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int read_size;
            while ((read_size = in.read(buffer)) != -1) {
                out.write(buffer, 0, read_size);
            }
            out.close();
            // The result is trimmed the same way as the media read, so both copies compare equal
            // when they differ only in surrounding whitespace.
            return new String(out.toByteArray()).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 分区存储删除
     */
    private void deleteMediaCacheFile(Activity activity, String fileName){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()){
            Uri thread_collection_uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] thread_selection_args = {fileName+".mp3"};
            String[] thread_projection = {MediaStore.Audio.Media._ID };
            String thread_selection = MediaStore.Audio.Media.DISPLAY_NAME+"=?";
            ContentResolver thread_resolver = activity.getContentResolver();
            Cursor thread_cursor = thread_resolver.query(thread_collection_uri,thread_projection,thread_selection,thread_selection_args,null);
            if (thread_cursor != null && thread_cursor.moveToFirst()){
                long id = thread_cursor.getLong(thread_cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                Uri content_uri = ContentUris.withAppendedId(thread_collection_uri,id);
                try {
                    thread_resolver.delete(content_uri,null,null);
                } catch (RecoverableSecurityException e) {
                    e.printStackTrace();
                    try {
                        activity.startIntentSenderForResult(e.getUserAction().getActionIntent().getIntentSender(), 3, null, 0, 0, 0);
                    }catch (Exception ce){
                        ce.printStackTrace();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }finally {
                    thread_cursor.close(); //关闭临时游标
                }
            } else {
                if (thread_cursor != null){
                    thread_cursor.close();
                }
            }
        }else {
            Log.e(TAG,"低于29,或没有采用分区存储,不可采用此方法");
        }
    }

    /**
     * Deletes the legacy shared copy only; the Activity argument is not used, and on scoped
     * storage the call only logs.
     */
    private void deleteCommonCacheFile(Activity activity, String fileName){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()){
            Log.e(TAG,"采用分区存储,不可采用此方法");
        } else {
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + saveDir;
            String fileFullPath = filePath + File.separator + fileName;
            File file = new File(fileFullPath);
            if (file.exists())file.delete();
        }
    }

    /**
     * Returns silently when the app files directory is unavailable; an absent file is also not an
     * error.
     */
    private void deleteAppCacheFile(Activity activity, String fileName){
        File file= activity.getExternalFilesDir(null);
        if (file == null)return;
            String filePath = file.getAbsolutePath() + File.separator + saveDir;
            String fileFullPath = filePath + File.separator + fileName;
            File f = new File(fileFullPath);
            if (f.exists()) f.delete();
    }

    
}

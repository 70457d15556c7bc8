/*
 * Lists every .docx and .doc file found under external storage and lets the user open, share or
 * rename one. A scan starts once the storage permission is fully granted, or when a
 * Tab2InitListEvent with id 1 arrives. It runs on a worker thread and hands its result to the
 * adapter on the UI thread. Each tap stores the row in mItem and the action in choosePos before
 * calling showVideoAd, and fragmentAdClose later reads that pair to carry the action out. Renaming
 * runs through showRenameDialog and renameFile, which pass the new path through mNewPath.
 */
package com.fenvidor.aksldfjl.shoji.fragment;

import android.content.DialogInterface;
import android.os.Environment;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.fenvidor.aksldfjl.shoji.R;
import com.fenvidor.aksldfjl.shoji.activity.TbsPrewActivity;
import com.fenvidor.aksldfjl.shoji.ad.AdFragment;
import com.fenvidor.aksldfjl.shoji.adapter.CheckFileAdapter;
import com.fenvidor.aksldfjl.shoji.entity.DocumentModel;
import com.fenvidor.aksldfjl.shoji.entity.Tab2InitListEvent;
import com.fenvidor.aksldfjl.shoji.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Tab2SubFragment extends AdFragment {
    private static final String TAG = "TAG";
    /**
     * Root of every scan, read again from Environment at the start of each initList.
     */
    private File sdCard;
    private File root;
    private int type;
    /**
     * Replaced as a whole by each finished scan; hideEmptyView decides on its size.
     */
    private List<DocumentModel> dataList;
    private CheckFileAdapter mAdapter;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.empty_view)
    TextView empty_view;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    private String mData;
    private String mName;
    /**
     * Set by renameFile and read by the rename dialog once renameFile returns true.
     */
    private String mNewPath;
    private String mNameEnd;
    private String mRename;
    /**
     * Adapter row of the item being renamed, so that only this row is rebound after a rename.
     */
    private int renamePosition;
    /**
     * Item the pending action applies to; set on each tap, cleared after an open, a share or a
     * successful rename.
     */
    private DocumentModel mItem;
    /**
     * Pending action for fragmentAdClose: 0 opens, 1 shares, 2 renames, and -1 means none.
     */
    private int choosePos = -1;
    private int clickPos;
    private int mType;

    /**
     * Delivered on the main thread, so initList may touch views; events with any id other than 1
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Tab2InitListEvent event) {
        if (event.id == 1) {
            initList();
        }
    }

    @Override
    protected void init() {
        topbar.setTitle("我的文档");
        // Paired with the unregister in onDestroyView, so the subscription lasts as long as the
        // view.
        EventBus.getDefault().register(this);
        dataList = new ArrayList<>();
        mAdapter = new CheckFileAdapter();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(mAdapter);
        // The list is built only when every requested permission is granted; a partial grant or a
        // denial shows the same toast and leaves the list unfilled.
        XXPermissions.with(getContext())
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            initList();
                        } else {
                            Toast.makeText(getContext(), "权限未开启，不能访问到本地数据", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        Toast.makeText(getContext(), "权限未开启，不能访问到本地数据", Toast.LENGTH_SHORT).show();
                    }
                });
        // Only taps on a row's iv_more view reach the child listener; taps elsewhere in the row go
        // to the item listener.
        mAdapter.addChildClickViewIds(R.id.iv_more);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap on the row itself means open, carried out once the ad closes.
                choosePos = 0;
                mItem = (DocumentModel) adapter.getItem(position);
                Log.d(TAG, "标题: " + mItem.getTitle());
                Log.d(TAG, "路径: " + mItem.getPath());
                showVideoAd();
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Menu index 0 is share and 1 is rename, matching the which values checked below.
                String[] items = new String[]{"分享", "重命名"};
                new QMUIDialog.MenuDialogBuilder(getActivity()).addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row position is captured when the menu opens and looked up in the
                        // adapter when an entry is picked.
                        mItem = mAdapter.getItem(position);
                        if (which == 0) {
                            choosePos = 1;
                            showVideoAd();
                        } else if (which == 1) {
                            choosePos = 2;
                            // Kept so the dialog can refresh this row after the file is renamed.
                            renamePosition = position;
                            showVideoAd();
                        }
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    /**
     * Builds the new path from the directory prefix in front of oldName. It then appends newName
     * and an extension picked from the old path. Results go into mNewPath, which the caller reads
     * afterwards; the return value tells whether the file was renamed.
     */
    public boolean renameFile(String oldName, String newName) {
        String path = mItem.getPath();
        // The prefix is the file's folder, up to its last "/". For "/sd/a/a.docx" with oldName
        // "a.docx" the prefix is "/sd/a/", even where oldName also stands earlier in the path.
        if (path.contains(oldName)) mNewPath = path.substring(0, path.lastIndexOf("/") + 1);
        // A .doc file keeps "doc" and a .docx file keeps "docx".
        if (path.endsWith("doc")) {
            mNameEnd = "doc";
        } else if (path.endsWith("docx")) {
            mNameEnd = "docx";
        } else if (path.endsWith("pptx")) {
            mNameEnd = "pptx";
        } else if (path.endsWith("xls")) {
            mNameEnd = "xls";
        } else if (path.endsWith("txt")) {
            mNameEnd = "txt";
        } else if (path.endsWith("pdf")) {
            mNameEnd = "pdf";
        } else if (path.endsWith("epub")) {
            mNameEnd = "epub";
        }
        // With prefix "/sd/a/", newName "b" and a .docx path, this gives "/sd/a/b.docx"; the typed
        // name is used without any extension.
        mNewPath = mNewPath + newName + "." + mNameEnd;
        Log.d(TAG, "old: " + path);
        Log.d(TAG, "new : " + mNewPath);
        File oldfile = new File(path);
        File newfile = new File(mNewPath);
        //有返回值，返回重命名操作是否成功
        // An existing file of that name is kept, not overwritten.
        return !newfile.exists() && oldfile.renameTo(newfile);
    }

    /**
     * Asks for the new name. Confirming updates the model and the row, then clears the pending
     * action; a failed rename keeps the dialog open. Cancelling leaves mItem and choosePos set.
     */
    private void showRenameDialog() {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
        builder.setTitle("提示信息：")
                .setPlaceholder("在此输入您的文件名")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        CharSequence text = builder.getEditText().getText();
                        // An empty entry only shows a toast and keeps the dialog open.
                        if (text != null && text.length() > 0) {
                            mRename = text.toString();
                            Log.d(TAG, "mRename: " + mRename);
                            Toast.makeText(getActivity(), "您的文件名: " + mRename, Toast.LENGTH_SHORT).show();
                            // The title serves as oldName, so the folder prefix is the part of the
                            // path in front of the file name.
                            if (!renameFile(mItem.getTitle(), mRename)) {
                                Toast.makeText(getActivity(), "重命名失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The model is changed in place so the row shows the new name and
                            // later taps use the new path.
                            mItem.setTitle(mRename);
                            mItem.setPath(mNewPath);
                            mAdapter.notifyItemChanged(renamePosition);
                            mItem = null;
                            choosePos = -1;
                            dialog.dismiss();
                        } else {
                            Toast.makeText(getActivity(), "请填入文件名", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .show();
    }

    private void hideEmptyView() {
        // Shows the empty message when no document was found, and hides the view otherwise.
        if (dataList.size() > 0) {
            empty_view.setVisibility(View.GONE);
        } else {
            empty_view.setVisibility(View.VISIBLE);
            empty_view.setText("没有相关文件~");
        }
    }

    private void initList() {
        Log.d(TAG, "initList: 更新");
        // Shown during the scan; hideEmptyView hides it or replaces the text once results arrive.
        empty_view.setText("正在加载文档，请稍等...");
        sdCard = Environment.getExternalStorageDirectory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each scan fills its own list off the UI thread, so the adapter keeps showing the
                // old one until the UI thread makes the new one dataList and binds its rows.
                List<DocumentModel> found = new ArrayList<>();
                // Both passes use type 0 and fill one list, so every .docx entry comes before
                // every .doc entry; "a.docx" does not end with ".doc", so no file is added twice.
                getAllFiles(sdCard, "docx", 0, found);
                getAllFiles(sdCard, "doc", 0, found);
                Log.d(TAG, "run: " + found.size());
                // Once the fragment is detached, or its view gone, the list has nowhere to show.
                FragmentActivity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    if (list == null) return;
                    dataList = found;
                    // The adapter gets the same list object that dataList now holds.
                    mAdapter.setNewInstance(dataList);
                    // Returns to the top because the new list can be shorter or ordered
                    // differently.
                    list.scrollToPosition(0);
                    hideEmptyView();
                    Log.d(TAG, "runOnUiThread: " + dataList.size());
                });
            }
        }).start();
    }

    /**
     * Walks the tree depth-first, adding each file whose name ends with "." plus extension.
     * listFiles gives null for a folder that cannot be read, and such a folder is skipped without
     * error.
     */
    private void getAllFiles(File root, String extension, int type, List<DocumentModel> found) {
        File[] files = root.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    getAllFiles(f, extension, type, found);
                } else {
                    if (f.getName().endsWith("." + extension)) {
                        Log.d(TAG, "getAllFiles: f.getName() = " + f.getName());
                        // Each entry holds the file name as its title, the full path, the given
                        // type and the last-modified time from FileUtils.
                        found.add(new DocumentModel(f.getName(), f.getPath(), type, FileUtils.getFileLastModifiedTime(f)));
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void fragmentAdClose() {
        // Posting to the top bar runs the action on the UI thread after the current message.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                // Nothing happens when no item is pending.
                if (mItem != null) {
                    if (choosePos == 0) {
                        TbsPrewActivity.Companion.show(getContext(), mItem.getTitle(), mItem.getPath());
                        mItem = null;
                        choosePos = -1;
                    } else if (choosePos == 1) {
                        FileUtils.shareFile(getContext(), mItem.getPath());
                        mItem = null;
                        choosePos = -1;
                    } else if (choosePos == 2) {
                        // mItem and choosePos stay set here; the rename dialog clears them only
                        // after a successful rename.
                        showRenameDialog();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes, so no later event reaches getEvent and initList.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}

/*
 * Offers a grid of chat attachment actions, photo album and video, that each pass a storage
 * permission check and then hand a file path to the OnSendFunctionMsgListener set by the host.
 * Images come from the picture selector's compressed output. Videos are accepted only between 5
 * and 60 seconds. A camera path is also present: startCamera probes or launches the capture
 * intent, startCameraIntent creates the target file in mOutputFile and passes its URI as
 * EXTRA_OUTPUT, and onActivityResult reads that same field back. A result is dropped when no
 * listener is set.
 */
package com.calnotix.chatui.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.control.TxPictureSelectControl;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.permission.HnCheckPermissionUtil;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.edit.HnSkinTextView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackSingleListener;
import com.calnotix.chatui.R;
import com.calnotix.chatui.base.BaseChatFragment;
import com.calnotix.chatui.enity.MessageFunctionEntity;
import com.calnotix.chatui.ui.OnSendFunctionMsgListener;
import com.calnotix.chatui.util.ChatCameraExecutor;
import com.calnotix.chatui.util.ChatFileHelper;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class ChatFunctionChatFragment extends BaseChatFragment {
    private static final int CROP_PHOTO = 2;
    private static final int CHOOSE_PHOTO = 10;
    /**
     * Action type codes stored in MessageFunctionEntity and matched in checkPermission; TakePhoto
     * also serves as the camera request code.
     */
    private final int Album = 1;
    private final int TakePhoto = 2;
    private final int Video = 3;
    private OnSendFunctionMsgListener mOnSendFunctionMsgListener;
    private RecyclerView mRecycler;
    private CommRecyclerAdapter mAdapter;
    private List<MessageFunctionEntity> mData = new ArrayList<>();

    public static ChatFunctionChatFragment newInstance() {
        return new ChatFunctionChatFragment();
    }

    public void setOnSendImgMsgListener(OnSendFunctionMsgListener onSendFunctionMsgListener) {
        this.mOnSendFunctionMsgListener = onSendFunctionMsgListener;
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a recreated view reuses the same root and RecyclerView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chat_function, container, false);
            mRecycler = (RecyclerView) rootView.findViewById(R.id.mRecycler);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared before adding, so a repeat onViewCreated on the cached root does not duplicate
        // the two entries.
        mData.clear();
        mData.add(new MessageFunctionEntity(Album, "相片", R.drawable.chat_album));
        mData.add(new MessageFunctionEntity(Video, "视频", R.drawable.chat_video));
        mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 5));
        mRecycler.setHasFixedSize(true);

        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, final int position) {
                if (position >= mData.size()) {
                    return;
                }
                HnSkinTextView txtItem = (HnSkinTextView) holder.getView(R.id.mTvItem);
                txtItem.setText(mData.get(position).getName());
                txtItem.setTopDrawable(mData.get(position).getImageId());
                txtItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click reads the type at bind time from the captured position, which
                        // routes to the matching branch after permission is granted.
                        checkPermission(mData.get(position).getType());
                    }
                });
            }

            @Override
            protected int getLayoutID(int position) {
                return R.layout.item_chat_function;
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };

        mRecycler.setAdapter(mAdapter);
    }

    private void checkPermission(int type) {
        HnCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new HnCheckPermissionUtil.OnCheckPermissionListener() {
            @Override
            public void onGranted() {
                // The grant can arrive asynchronously, after the fragment has detached.
                if (mActivity == null) {
                    return;
                }
                if (TakePhoto == type) {
                    takePhoto();
                } else if (Album == type) {
                    choosePhoto();
                } else if (Video == type) {
                    TxPictureSelectControl.getInstance().selectPictureVideo(getActivity(), false, new OnResultCallbackSingleListener() {
                        @Override
                        public void onResult(LocalMedia result) {
                            // Accepts durations from 5000 ms up to 59,999 ms: a 4,900 ms clip or
                            // an exactly 60,000 ms clip is rejected with a toast.
                            if (result.getDuration() < 5 * 1000) {
                                HnToastUtils.showCenterToast("请选择大于5秒的视频");
                                return;
                            }
                            if (result.getDuration() >= 60 * 1000) {
                                HnToastUtils.showCenterToast("请选择小于60秒的视频");
                                return;
                            }
                            if (mOnSendFunctionMsgListener != null) {
                                // Sends the sandbox copy of the video along with its thumbnail
                                // path.
                                mOnSendFunctionMsgListener.onSendVideoMsg(result.getSandboxPath(), result.getVideoThumbnailPath());
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }

            @Override
            public void rationale(boolean granted) {

            }

            @Override
            public void onDenied(String permission) {
                // Any denial leads the user to a dialog pointing at system settings.
                HnCheckPermissionUtil.getInstance().showToSettingDialog(getActivity(), permission);
            }
        }).checkPermission(mActivity, Permission.Group.STORAGE);
    }


    private void choosePhoto() {
        TxPictureSelectControl.getInstance().selectPictureImage(getActivity(), false, true, true, true, new OnResultCallbackSingleListener() {
            @Override
            public void onResult(LocalMedia result) {
                // Only the compressed path is forwarded, so a result without compression output is
                // silently dropped.
                if (!TextUtils.isEmpty(result.getCompressPath())) {
                    if (mOnSendFunctionMsgListener != null) {
                        mOnSendFunctionMsgListener.onSendImgMsg(result.getCompressPath());
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void takePhoto() {
        // The subdirectory is resolved under external DCIM storage by
        // ChatFileHelper.getExternalDCIM.
        startCamera(getActivity(), this, "/yuyin/image");

    }

    /**
     * 拍照回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera writes to the EXTRA_OUTPUT file, so the result Intent is not read; the
        // existence check drops runs where no file was written.
        if (TakePhoto == requestCode && resultCode == Activity.RESULT_OK) {
            try {
                if (mOutputFile != null && mOutputFile.exists()) {
                    if (mOnSendFunctionMsgListener != null) {
                        mOnSendFunctionMsgListener.onSendImgMsg(mOutputFile.getAbsolutePath());
                    }

                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * 通过uri获取文件的绝对路径
     */

    public String getRealPathFromURI(Uri contentURI) {
        String result = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        // Asks only for the DATA column and returns the first row's value, or null when the query
        // has no rows.
        Cursor cursor = getActivity().getContentResolver().query(contentURI, proj, null, null, null);
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            result = cursor.getString(column_index);
        }
        cursor.close();
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private File mOutputFile;
    private String mSourceFilePath;

    /**
     * 启动相机截取符合需求的照片
     *
     * @param fragment      获取启动相机界面的fragment
     * @param imageDir      照片存储路径
     */
    public void startCamera(final Activity activity, final Fragment fragment, String imageDir) {

        // On API 23 and above the intent is launched directly, and the probe below runs only if
        // that attempt reports failure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && takePhotoSecure(activity, fragment, imageDir)) {
            return;
        }
        // Opening and releasing the camera on a worker thread checks that the hardware is
        // available before launching the intent.
        FutureTask<Boolean> futureTask = ChatCameraExecutor.getInstance().runWorker(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                try {
                    Camera mCamera = Camera.open();
                    mCamera.release();
                } catch (Exception e) {
                    return false;
                }
                return true;
            }
        });
        if (futureTask == null) {
            return;
        }
        try {
            // get() blocks the calling thread until the probe finishes; a false result, an
            // interruption or a probe failure all end without launching.
            boolean canStart = futureTask.get();
            if (!canStart) {
                return;
            }
        } catch (InterruptedException e) {
            return;
        } catch (ExecutionException e) {
            return;
        }
        startCameraIntent(activity, fragment, imageDir, MediaStore.ACTION_IMAGE_CAPTURE, TakePhoto);
    }

    private boolean takePhotoSecure(Activity activity, Fragment fragment, String imageDir) {
        try {
            startCameraIntent(activity, fragment, imageDir, MediaStore.ACTION_IMAGE_CAPTURE, TakePhoto);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private void startCameraIntent(Activity activity, Fragment fragment, String imageDir,
                                   String action, int requestCode) {
        String DCIMPath = "";
        DCIMPath = ChatFileHelper.getExternalDCIM(imageDir);
        try {
            // Nothing is launched unless the DCIM directory can be created or already exists.
            if (ChatFileHelper.createFile(DCIMPath)) {
                // File names are the current time in milliseconds plus ".jpg", and the file is
                // saved in mOutputFile for onActivityResult to find.
                mOutputFile = new File(DCIMPath, System.currentTimeMillis() + ".jpg");
                mSourceFilePath = mOutputFile.getPath();
                Intent intent = new Intent(action);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(activity.getApplicationContext(), mOutputFile));
                // Only the TakePhoto request code launches; any other code builds the intent but
                // never starts it.
                switch (requestCode) {
                    case TakePhoto:
                        try {
                            // Called on the fragment so the result is delivered to this fragment's
                            // onActivityResult.
                            startActivityForResult(intent, requestCode);
                        } catch (ActivityNotFoundException e) {
                        }
                        break;

                    default:
                        break;
                }
            }
        } catch (ExecutionException e) {
        } catch (InterruptedException e) {
        }

    }

    private Uri getFileUri(Context context, File outputFile) {
        // Below API 24 a plain file URI is passed, while newer versions need a FileProvider
        // content URI, because file URIs in intents are rejected there.
        if (Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(outputFile);
        } else {
            return FileProvider.getUriForFile(context,
                    context.getResources().getString(R.string.file_authorities), mOutputFile);
        }
    }
}

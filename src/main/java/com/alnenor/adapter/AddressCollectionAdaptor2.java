/*
 * Adapts one flat list of LocationResult records into a mixed address list. Each record's type
 * field picks both its row layout and how it is bound: the current location, a collection header,
 * saved collection entries, a browse header, or history entries. getItemViewType reads that type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in titles,
 * addresses, weather and label state. When cached weather is missing or expired, binding requests
 * it instead. User actions go out through the single OnItemClickListener that the host sets; most
 * handlers call it without a null check, so the host sets it before rows can be tapped.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.alnenor.activity.WeatherNotifySettingsActivity;
import com.alnenor.cache.CacheManager;
import com.alnenor.container.login.manager.LoginConfig;
import com.alnenor.container.login.manager.LoginManager;
import com.alnenor.container.subscribeNotifySettings.SubscribeInfoDataHelper;
import com.alnenor.entity.LocationResult;
import com.alnenor.huawei.R;
import com.alnenor.service.WeatherDataService;
import com.alnenor.util.AppUtils;
import com.alnenor.util.DateUtils2;
import com.alnenor.util.FontUtil;
import com.alnenor.util.ResourceUtils;
import com.alnenor.util.SkyconUtil;
import com.alnenor.util.UserManager;
import com.alnenor.utils.ResourceUtil;
import com.alnenor.utils.ScreenUtils;
import com.alnenor.view.SwipeMenuLayout;

import converter.ChineseConverter;
import dao.AppStatusDao;
import app.label.LabelModel;
import app.address.AddressEditPopup;
import app.skin.SkinManager;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import tracking.ClickTracker;

/**
 * 收藏地址列表适配器
 */
public class AddressCollectionAdaptor2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  // 定位地址ViewHolder
  public class LocationViewHolder extends RecyclerView.ViewHolder {

    /**
     * Shown or hidden by onBindViewHolder according to result.isFavorite.
     */
    public View clCollection;

    public LocationViewHolder(View itemView) {
      super(itemView);
      // Only the font is set here; the text is filled in during binding. getContext is the
      // adapter's context, because this is an inner class.
      TextView mTemperature = (TextView) itemView.findViewById(R.id.item_temperature);
      clCollection = itemView.findViewById(R.id.clCollection);
      mTemperature.setTypeface(FontUtil.getDINProRegular(getContext()));
    }
  }

  // 收藏地址ViewHolder
  public class CollectionViewHolder extends RecyclerView.ViewHolder {

    /**
     * The more button's handler closes this menu before starting the edit callback.
     */
    public SwipeMenuLayout swipeMenuLayout;

    public CollectionViewHolder(View itemView) {
      super(itemView);
      TextView mTemperature = (TextView) itemView.findViewById(R.id.item_temperature);
      swipeMenuLayout = itemView.findViewById(R.id.horizontal_scrollview);
      mTemperature.setTypeface(FontUtil.getDINProRegular(getContext()));
    }
  }

  // 浏览历史地址ViewHolder
  public class BrowseViewHolder extends RecyclerView.ViewHolder {

    /**
     * The collection button on history rows; its click reports onCollectionClick with isMore set
     * to false.
     */
    private View clCollection;

    public BrowseViewHolder(View itemView) {
      super(itemView);
      clCollection = itemView.findViewById(R.id.clCollection);
    }
  }

  // 标题ViewHolder
  public class TittleViewHolder extends RecyclerView.ViewHolder {

    /**
     * Used for both header types; headers are bound directly through itemView.
     */
    public TittleViewHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * These values are both LocationResult.type values and view types, so a record's type decides
   * its layout as well as its binding branch.
   */
  private final static int TYPE_LOCATION = 0;
  private final static int TYPE_COLLECTION_TITTLE = 1;
  private final static int TYPE_COLLECTION = 2;
  private final static int TYPE_BROWSE_TITTLE = 3;
  private final static int TYPE_BROWSE = 4;

  /**
   * Can be replaced through setContext. It is used for inflation, string and skin lookups, and
   * launching the settings and login screens.
   */
  private Context context;

  /**
   * May be null; the item count and binding then treat the list as empty.
   */
  private List<LocationResult> locations;
  // 标签列表，用于显示标签名称
  private List<LabelModel> labelList;

  /**
   * 监听器，监听收藏item的点击事件
   */
  private OnItemClickListener mOnItemClickListener = null;

  /**
   * The default labels are loaded once here; setLabel uses them to turn a record's label key into
   * its display name.
   */
  public AddressCollectionAdaptor2(Context context, List<LocationResult> locations) {
    this.context = context;
    this.locations = locations;
    this.labelList = LabelModel.getDefaultLabels(context);
  }

  // 是否有收藏地址项目，用于控制“收藏地址”右侧排序编辑按钮的显示
  private boolean hasCollectionItems() {
    // A linear scan that stops at the first record of type TYPE_COLLECTION; a null list counts as
    // having none.
    if (locations == null) {
      return false;
    }
    boolean hasCollection = false;
    for (LocationResult result : locations) {
      if (result.type == TYPE_COLLECTION) {
        hasCollection = true;
        break;
      }
    }
    return hasCollection;
  }

  // 把Item的删除按钮设置在屏幕外
  private static void setDeleteMargin(View itemView) {
    // Sets the delete button's left margin to the width reported by ScreenUtils, so the button
    // starts beyond the row's visible area.
    TextView mDelete = (TextView) itemView.findViewById(R.id.delete);
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mDelete.getLayoutParams();
    params.leftMargin = ScreenUtils.getScreenWidth(itemView.getContext());
    mDelete.setLayoutParams(params);
  }

  @Override
  public int getItemCount() {
    // A null or empty list reports zero rows, so RecyclerView never asks to bind or to read a view
    // type.
    if (locations == null || locations.size() == 0) {
      return 0;
    }
    return locations.size();
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    if (locations == null || locations.size() == 0) {
      return;
    }
    // position indexes locations directly, because the header rows are records in the same list
    // and are not inserted by the adapter.
    final LocationResult result = locations.get(position);
    if (result.type == TYPE_COLLECTION_TITTLE) {
      holder.itemView
          .setBackgroundColor(SkinManager.getInstance().getSkinColor(context, R.color.white_skin));
      TextView tvSortEdit = (TextView)holder.itemView.findViewById(R.id.tvSortEdit);
      if (tvSortEdit != null) {
        // The list is re-scanned each time the header is bound, so the sort button follows the
        // list's current contents.
        boolean hasCollection = hasCollectionItems();
        tvSortEdit.setVisibility(hasCollection ? View.VISIBLE : View.GONE);
        // “收藏地址”右侧排序编辑按钮添加点击事件
        if (hasCollection) {
          tvSortEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ClickTracker.trackViewOnClick(v);
              if (mOnItemClickListener != null) {
                mOnItemClickListener.onEditClick(holder.itemView);
              }
            }
          });
        }
      }
    } else if (result.type == TYPE_BROWSE_TITTLE) {
      holder.itemView
          .setBackgroundColor(SkinManager.getInstance().getSkinColor(context, R.color.white_skin));

      // This delete button passes null instead of a row view, unlike the delete buttons on the
      // rows.
      holder.itemView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ClickTracker.trackViewOnClick(v);
          mOnItemClickListener.onDeleteClick(null);
        }
      });
      // The browse header needs nothing more, so binding stops here.
      return;
    } else {
      // 地址点击事件
      holder.itemView.findViewById(R.id.address_layout).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ClickTracker.trackViewOnClick(v);
          if (mOnItemClickListener != null) {
            mOnItemClickListener.onAddressClick(holder.itemView);
          }
        }
      });

      // 首先判断是否是海外版
      boolean isOverseasChinese = AppUtils.isOverseasChinese(context);
      String title = result.location;
      // An empty title or the literal 未知地域 is replaced with the earth_place string.
      if (TextUtils.isEmpty(title) || title.equals("未知地域")) {
        title = context.getString(R.string.earth_place);
      }
      LatLng latLng = new LatLng(result.latitude, result.longtitude);
      String address = result.detail;
      // The detail falls back to honganjidi when it is empty or equals earth_place, so the title's
      // fallback text never appears as the detail.
      if (TextUtils.isEmpty(address) || address.equals(context.getString(R.string.earth_place))) {
        address = context.getString(R.string.honganjidi);
      }
      // 海外中文版对地址进行一次中文转换
      if (isOverseasChinese) {
        // A failed conversion is only logged and the text is shown unconverted. If the failure
        // happens after the address is converted, the title alone stays unconverted.
        try {
          ChineseConverter converter = ChineseConverter.getInstance();
          address = converter.convert(address);
          title = converter.convert(title);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      // The location row uses a plain skin colour; collection and history rows use the skin
      // drawable.
      if (result.type == TYPE_LOCATION) {
        holder.itemView.setBackgroundColor(
            SkinManager.getInstance().getSkinColor(context, R.color.search_item_bg));
      } else {
        holder.itemView.setBackground(
            SkinManager.getInstance().getSkinDrawable(context, R.drawable.search_item_bg));
      }
      TextView mSummuary = (TextView) holder.itemView.findViewById(R.id.item_location_summary);
      TextView mAddress = (TextView) holder.itemView.findViewById(R.id.item_location_detail);
      mSummuary.setText(title);
      mAddress.setText(address);
      // Only the location row shows or hides the favourite marker based on isFavorite.
      if (holder instanceof LocationViewHolder) {
        if (result.isFavorite) {
          ((LocationViewHolder)holder).clCollection.setVisibility(View.VISIBLE);
        } else {
          ((LocationViewHolder)holder).clCollection.setVisibility(View.GONE);
        }
      }

      // 浏览历史收藏按钮点击事件
      if (holder instanceof BrowseViewHolder) {
        ((BrowseViewHolder)holder).clCollection.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ClickTracker.trackViewOnClick(v);
            mOnItemClickListener.onCollectionClick(holder.itemView, false);
          }
        });
      } else {
        // Reached by location and collection rows, which get label, reminder and weather state;
        // history rows skip all of this.
        setLabel(holder.itemView, result);
        ImageView weatherIcon = (ImageView) holder.itemView.findViewById(R.id.item_weather_icon);
        TextView temperatureTv = (TextView) holder.itemView.findViewById(R.id.item_temperature);
        // 判断卡片信息是否过期
        boolean isDateExpired = DateUtils2.isExpired(result.updateTime,  CacheManager.getInstance().getRequestTime());
        // 缓存有数据就直接使用缓存数据设置Item
        String skycon = result.skycon;
        // Cached weather is used only when skycon is not blank and the record's update time has
        // not expired against the cache's request time. Otherwise the icon and temperature are
        // hidden and a request is made.
        if (skycon != null && !skycon.trim().equals("") && !isDateExpired) {
          weatherIcon.setImageDrawable(
              ResourceUtils.getDrawable(this.getContext(), SkyconUtil.getSkyiconDrawable(result.skycon)));
          // The temperature set below pads values from 0 to 9 with two spaces and all others with
          // one: 5 becomes "  5°", while 12 and -3 become " 12°" and " -3°".
          weatherIcon.setVisibility(View.VISIBLE);
          // 温度在0-10的设置两个空格，正负温度的对齐
          temperatureTv.setText(
              ( (result.temperature >= 0 && result.temperature < 10 )? "  " : " " ) + result.temperature +
                  "°");
          temperatureTv.setVisibility(View.VISIBLE);
        }
        // 缓存没数据或已过期就请求天气数据
        else {
          weatherIcon.setVisibility(View.INVISIBLE);
          temperatureTv.setVisibility(View.INVISIBLE);
          // The request is given the row view rather than the holder, so the record travels with
          // the view as its tag.
          holder.itemView.setTag(result);
          WeatherDataService.requestBySearchItem(context, holder.itemView, latLng);
        }
      }

      // 收藏地址更多按钮点击事件
      if (holder instanceof CollectionViewHolder) {
        // The swipe menu is closed before the edit callback so the row is not left slid open.
        holder.itemView.findViewById(R.id.modify).setOnClickListener(v -> {
          ClickTracker.trackViewOnClick(v);
          ((CollectionViewHolder)holder).swipeMenuLayout.closeMenu();
          mOnItemClickListener.onCollectionClick(holder.itemView, true);
        });
      }

      // 长点击事件显示悬浮菜单
      if (holder instanceof CollectionViewHolder || holder instanceof BrowseViewHolder) {
        // The flag tells the popup whether the row is a collection entry. Its two actions route to
        // onCollectionClick with isMore set to true and to onDeleteClick.
        holder.itemView.findViewById(R.id.address_layout).setOnLongClickListener(
            (View.OnLongClickListener) v -> {
              AddressEditPopup.INSTANCE.show(v, holder instanceof CollectionViewHolder,
                  () -> {
                    mOnItemClickListener.onCollectionClick(holder.itemView, true);
                    return null;
                  },
                  () -> {
                    mOnItemClickListener.onDeleteClick(holder.itemView);
                    return null;
                  });
              // Returning true consumes the long press, so no ordinary click fires afterwards.
              return true;
            });
        // 删除按钮点击事件
        holder.itemView.findViewById(R.id.delete).setOnClickListener(v -> {
          ClickTracker.trackViewOnClick(v);
          mOnItemClickListener.onDeleteClick(holder.itemView);
        });
      }
    }
  }

  // 根据类型创建对应布局的ViewHolder
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Any view type not listed falls through and returns null.
    RecyclerView.ViewHolder holder = null;
    if (viewType == TYPE_LOCATION) {
      // Inflating with the parent but without attaching gives the row correct layout params while
      // leaving attachment to RecyclerView.
      View itemView = LayoutInflater.from(context).inflate(R.layout.address_my_location, parent, false);
      holder = new LocationViewHolder(itemView);
    } else if (viewType == TYPE_COLLECTION_TITTLE) {
      View itemView = LayoutInflater.from(context).inflate(R.layout.address_collection_tittle, parent, false);
      // A single holder class serves both header layouts, because headers keep no view references.
      holder = new TittleViewHolder(itemView);
    } else if (viewType == TYPE_COLLECTION) {
      View itemView = LayoutInflater.from(context).inflate(R.layout.address_collection2, parent, false);
      holder = new CollectionViewHolder(itemView);
    } else if (viewType == TYPE_BROWSE_TITTLE) {
      View itemView = LayoutInflater.from(context).inflate(R.layout.address_browse_tittle, parent, false);
      holder = new TittleViewHolder(itemView);
    } else if (viewType == TYPE_BROWSE) {
      View itemView = LayoutInflater.from(context).inflate(R.layout.address_browse, parent, false);
      holder = new BrowseViewHolder(itemView);
    }
    return holder;
  }

  /**
   * 设置标签
   */
  public void setLabel(View itemView, LocationResult result) {
    // Views are looked up by id and some may be absent from a given layout, hence the null checks.
    // ivNotify is used unchecked, so any layout passed here needs item_remind_set.
    TextView tvAddress = (TextView) itemView.findViewById(R.id.address_label_tv);
    View clCollection = itemView.findViewById(R.id.clCollection);
    TextView tvCollection = (TextView) itemView.findViewById(R.id.tvCollection);
    ImageView ivNotify = (ImageView) itemView.findViewById(R.id.item_remind_set);
    TextView tvNotify = (TextView) itemView.findViewById(R.id.tvNotify);
    View clNotify = itemView.findViewById(R.id.clNotification);
    // The first branch covers unlabeled records that are not collections, such as the location
    // row. The else branch covers labeled records and every collection entry.
    if (TextUtils.isEmpty(result.label) && result.type != TYPE_COLLECTION) {
      // 没有标签的非收藏地点显示“收藏”按钮
      if (clCollection != null && tvCollection != null) {
        clCollection.setVisibility(View.VISIBLE);
        tvCollection.setText(ResourceUtil.INSTANCE.getString(R.string.collection));
      }
      if (tvAddress != null)
        tvAddress.setVisibility(View.GONE);
      // Only the location row can show notifications as on; every other record in this branch gets
      // false.
      boolean isTurnOnNotify =
          result.type == TYPE_LOCATION && SubscribeInfoDataHelper.INSTANCE.isAnyNotificationOnWithDay(new AppStatusDao());
      if (tvNotify != null && clNotify != null) {
        tvNotify.setSelected(isTurnOnNotify);
        clNotify.setSelected(isTurnOnNotify);
      }
      // 我的地点提醒判断完成后显示开关图片
      if (isTurnOnNotify) {
        ivNotify.setImageResource(R.drawable.remind_set);
      } else {
        ivNotify.setImageResource(R.drawable.remind_add);
      }
    } else {
      // 收藏列表不需要显示“收藏”标签
      if (clCollection != null) {
        clCollection.setVisibility(View.GONE);
      }
      // 显示提醒信息
      ivNotify.setVisibility(View.VISIBLE);
      // 显示tag内容信息
      if (tvAddress != null) {
        // The AtomicReference is a holder the lambda can write to. When several labels match, the
        // last one in labelList wins, and an unmatched key is shown unchanged.
        AtomicReference<String> address = new AtomicReference<>(result.label);
        labelList.forEach(labelModel -> {
          if (labelModel.getLabel().equals(result.label) && !TextUtils.equals(result.label, "NoTag")) {
            address.set(labelModel.getName());
          }
        });
        // A NoTag key or an empty result hides the label. For example, a NoTag label skips the
        // name lookup and ends up hidden here.
        if (TextUtils.equals(address.get(), "NoTag") || TextUtils.isEmpty(address.get())) {
          tvAddress.setVisibility(View.GONE);
        } else {
          tvAddress.setVisibility(View.VISIBLE);
          tvAddress.setText(address.get());
        }
      }
      // 收藏地点不需要展示收藏信息
      if (clCollection != null) {
        clCollection.setVisibility(View.GONE);
      }
      // 根据类型判断提醒状态
      if (result.type == TYPE_LOCATION) {
        // The location row reads the app-wide notification state, collections read their own
        // subscription flag, and any other type shows the add icon.
        final boolean isTurnOnNotify =
            SubscribeInfoDataHelper.INSTANCE.isAnyNotificationOnWithDay(new AppStatusDao());
        // 更新提醒状态
        if (isTurnOnNotify) {
          ivNotify.setImageResource(R.drawable.remind_set);
        } else {
          ivNotify.setImageResource(R.drawable.remind_add);
        }
        if (tvNotify != null && clNotify != null) {
          tvNotify.setSelected(isTurnOnNotify);
          clNotify.setSelected(isTurnOnNotify);
        }
      } else if (result.type == TYPE_COLLECTION) {
        // 收藏地点根据订阅状态更新提醒图标
        if (result.isSubscribePush()) {
          ivNotify.setImageResource(R.drawable.remind_set);
        } else {
          ivNotify.setImageResource(R.drawable.remind_add);
        }
        if (tvNotify != null && clNotify != null) {
          tvNotify.setSelected(result.isSubscribePush());
          clNotify.setSelected(result.isSubscribePush());
        }
      } else {
        ivNotify.setImageResource(R.drawable.remind_add);
      }
    }

    // These listeners are reset on every bind, replacing whatever the recycled view held for its
    // previous record.
    if (clCollection != null) {
      clCollection.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ClickTracker.trackViewOnClick(v);
          // The collection button reports isMore as false, while a tap on the label text reports
          // true.
          mOnItemClickListener.onCollectionClick(itemView, false);
        }
      });
    }
    if (tvAddress != null) {
      tvAddress.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ClickTracker.trackViewOnClick(v);
          mOnItemClickListener.onCollectionClick(itemView, true);
        }
      });
    }
    if (clNotify != null) {
      clNotify.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ClickTracker.trackViewOnClick(v);
          // The location row opens settings without a record. Other rows need a logged-in user;
          // when the context is not a FragmentActivity, login is skipped and nothing happens.
          if (result.type == TYPE_LOCATION) {
            WeatherNotifySettingsActivity.launchActivity(context, null, true);
          } else {
            // 非我的地点需要登录后才能设置提醒
            if(UserManager.getInstance().isLoggedIn()) {
              WeatherNotifySettingsActivity.launchActivity(context, result, false);
            } else {
              if (context instanceof FragmentActivity) {
                LoginManager.INSTANCE.login((FragmentActivity)context, new LoginConfig().withPageName("other"));
              }
            }
          }
        }
      });
    }
  }

  public Context getContext() {
    return context;
  }

  @Override
  public int getItemViewType(int position) {
    // Any lookup failure, such as a null list or an out-of-range position, falls back to
    // TYPE_BROWSE.
    try {
      return locations.get(position).type;
    } catch (Exception e) {
      return TYPE_BROWSE;
    }
  }

  public List<LocationResult> getLocations() {
    return locations;
  }

  /**
   * 数据发生变化时调用，并刷新列表
   */
  public void notifyDataChanged(List<LocationResult> list) {
    // Stores the caller's list reference itself and redraws every row. Later changes the caller
    // makes to that list appear on the next refresh.
    locations = list;
    notifyDataSetChanged();
  }

  public void setContext(Context context) {
    this.context = context;
  }

  public void setLocations(List<LocationResult> locations) {
    // Unlike notifyDataChanged, this does not notify, so the caller must trigger a refresh.
    this.locations = locations;
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    mOnItemClickListener = listener;
  }

  /**
   * Every callback receives the row's itemView, except onDeleteClick from the browse header, which
   * receives null.
   */
  public interface OnItemClickListener {

    // 地址点击事件
    void onAddressClick(View view);

    // 收藏按钮点击事件
    void onCollectionClick(View view, boolean isMore);

    // 删除按钮点击事件
    void onDeleteClick(View view);

    // 地址列表中“收藏地址”右侧排序编辑按钮点击事件
    void onEditClick(View view);
  }
}

/*
 * Builds the editor menu's option rows in code and keeps every option view grouped by its action
 * type. init fills each row through addOption, which styles a TextView, stores the option's value
 * in its tag, wires the tap to the listener and records the view under its type.
 * updateActionStates later walks one type's views and marks the ones whose tag matches the style
 * the page reports. matches compares numbers by value and other text without regard to case. The
 * listener may be set before or after init, because the tap handler reads the field only when the
 * option is tapped.
 */
package com.fenvidor.aksldfjl.shoji.fragment.doc;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvidor.aksldfjl.shoji.R;
import com.fenvidor.aksldfjl.shoji.base.BaseFragment;
import com.fenvidor.aksldfjl.shoji.view.doc.ActionType;
import com.fenvidor.aksldfjl.shoji.view.doc.OnActionPerformListener;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The editor's menu: rows of options for font size, line height, text and highlight colour, font,
 * the inserts (picture, link, table) and the toggles. A tap calls the listener with the option's
 * value as a String; the caret's style reported by the page marks the matching options.
 */
public class EditorMenuFragment extends BaseFragment {

    private OnActionPerformListener mActionClickListener;
    /**
     * Option views per action type, in the order addOption added them; updateActionStates reads
     * this map to find which views to mark.
     */
    private final Map<ActionType, List<TextView>> mOptionViews = new EnumMap<>(ActionType.class);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_editor_menu;
    }

    @Override
    protected void init() {
        // Emptied first so that a second run of init, such as after the view is created again,
        // leaves no views from an old layout to be marked.
        mOptionViews.clear();
        LinearLayout size = requireView().findViewById(R.id.ll_menu_size);
        for (String v : new String[]{"12", "14", "16", "18", "20", "24", "32"}) {
            addOption(size, ActionType.SIZE, v, v);
        }
        LinearLayout lineHeight = requireView().findViewById(R.id.ll_menu_line_height);
        for (String v : new String[]{"1", "1.2", "1.5", "2", "3"}) {
            addOption(lineHeight, ActionType.LINE_HEIGHT, v, v);
        }
        LinearLayout foreColor = requireView().findViewById(R.id.ll_menu_fore_color);
        LinearLayout backColor = requireView().findViewById(R.id.ll_menu_back_color);
        for (String v : new String[]{"#000000", "#FF0000", "#FF9800", "#4CAF50", "#2196F3", "#9C27B0"}) {
            // setTextColor runs after addOption has set the default text colour, so each label
            // shows in the colour it applies.
            addOption(foreColor, ActionType.FORE_COLOR, "A", v).setTextColor(Color.parseColor(v));
        }
        for (String v : new String[]{"#FFFFFF", "#FFFF00", "#FFCDD2", "#C8E6C9", "#BBDEFB"}) {
            // Highlight options show their colour as the fill behind the label instead.
            addOption(backColor, ActionType.BACK_COLOR, "A", v).setBackgroundColor(Color.parseColor(v));
        }
        LinearLayout family = requireView().findViewById(R.id.ll_menu_family);
        addOption(family, ActionType.FAMILY, "默认", "sans-serif");
        addOption(family, ActionType.FAMILY, "衬线", "serif");
        addOption(family, ActionType.FAMILY, "等宽", "monospace");
        LinearLayout insert = requireView().findViewById(R.id.ll_menu_insert);
        // A null value makes the tap call the listener with the type alone. In updateActionStates,
        // such an option matches only a reported "true".
        addOption(insert, ActionType.IMAGE, "图片", null);
        addOption(insert, ActionType.LINK, "链接", null);
        addOption(insert, ActionType.TABLE, "表格", null);
        LinearLayout toggle = requireView().findViewById(R.id.ll_menu_toggle);
        addOption(toggle, ActionType.BOLD, "粗体", null);
        addOption(toggle, ActionType.ITALIC, "斜体", null);
        addOption(toggle, ActionType.UNDERLINE, "下划线", null);
        addOption(toggle, ActionType.STRIKETHROUGH, "删除线", null);
        addOption(toggle, ActionType.ORDERED, "编号", null);
        addOption(toggle, ActionType.UNORDERED, "项目符号", null);
        addOption(toggle, ActionType.BLOCK_QUOTE, "引用", null);
        addOption(toggle, ActionType.BLOCK_CODE, "代码", null);
    }

    public void setActionClickListener(OnActionPerformListener listener) {
        mActionClickListener = listener;
    }

    /** Marks the options of type that match value ("true" for the toggles). */
    public void updateActionStates(ActionType type, String value) {
        // A type with no options here, such as H1, has no list and is ignored.
        List<TextView> views = mOptionViews.get(type);
        if (views == null) {
            return;
        }
        for (TextView view : views) {
            // Tags are set only from addOption's String value, so the cast holds.
            boolean selected = matches((String) view.getTag(), value);
            view.setSelected(selected);
            // Selected options get bold, underlined labels. Every other option of the type has
            // both cleared, so only the current match stays marked.
            view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            int flags = view.getPaintFlags();
            view.setPaintFlags(selected ? flags | Paint.UNDERLINE_TEXT_FLAG : flags & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /** Adds a tappable option; a null value means the action carries none. */
    private TextView addOption(LinearLayout row, ActionType type, String label, String value) {
        TextView view = new TextView(requireContext());
        // 8 dp in pixels, truncated by the int cast: at density 3 it is 24 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(Color.parseColor("#333333"));
        view.setText(label);
        view.setTag(value);
        // The listener is read at tap time, not when the option is made, so setting it after init
        // still works. With no listener set, the tap does nothing.
        view.setOnClickListener(v -> {
            if (mActionClickListener == null) {
                return;
            }
            if (value == null) {
                mActionClickListener.onActionPerform(type);
            } else {
                mActionClickListener.onActionPerform(type, value);
            }
        });
        row.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The list for a type is created with its first option; later options of that type append
        // to it.
        List<TextView> views = mOptionViews.get(type);
        if (views == null) {
            views = new ArrayList<>();
            mOptionViews.put(type, views);
        }
        views.add(view);
        return view;
    }

    /** Numbers compare by value (1.0 is 1), other values ignoring case (#ff0000 is #FF0000). */
    private static boolean matches(String optionValue, String reported) {
        // Options without a value are toggles: selected only when the page reports exactly "true".
        if (optionValue == null) {
            return "true".equals(reported);
        }
        if (reported == null) {
            return false;
        }
        try {
            // Option "1.5" matches reported "1.50". Option "#FF0000" throws here, as does a
            // non-numeric report such as "normal" against "20", and falls through to the text
            // comparison.
            return Double.parseDouble(optionValue) == Double.parseDouble(reported);
        } catch (NumberFormatException e) {
            // A reported " #ff0000 " is trimmed and matches "#FF0000"; the option side is never
            // trimmed.
            return optionValue.equalsIgnoreCase(reported.trim());
        }
    }
}

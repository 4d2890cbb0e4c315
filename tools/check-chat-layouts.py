#!/usr/bin/env python3
"""Checks that each chat card's layouts hold the views its holder looks up.
For every view holder of the chat SDK (the card holders that MessageAdapter creates, their row
adapters and the dialogs they inflate) it reads each findViewById(ViewIds.x) with the type the code
casts it to (or the declared type of the field it goes into), and looks for a view of that id and
type in the layouts the holder is given (HOLDERS below; a view looked up on a view inflated from
LayoutRes.y in the same class is looked for in y). Prints what is missing; exits 1 if anything is.
Run from the project root: python3 tools/check-chat-layouts.py"""
import re, os, sys, glob
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main'))
BASE = ['siq_item_msg_base_left', 'siq_item_msg_base_right']
# holder class -> the layouts of its item view (MessageAdapter.onCreateViewHolder and the adapters)
HOLDERS = {
    'BotMessageViewHolder': [], 'InfoMessageViewHolder': ['siq_item_msg_info'],
    'TextMessageViewHolder': ['siq_item_msg_text'], 'UrlInputCard': ['siq_item_msg_widget_input_url'],
    'ImageMessageViewHolder': ['siq_item_msg_img'], 'AttachmentViewHolder': ['siq_item_msg_att'],
    'AudioMessageViewHolder': ['siq_item_msg_audio'], 'CardMessageHolder': ['siq_item_msg_widget_image'],
    'SelectionCardHolder': ['siq_item_msg_widget_selection'], 'ChatLinksViewHolder': ['siq_item_msg_widget_links'],
    'HappinessRatingCardHolder': ['siq_item_msg_widget_happiness_rating'], 'RatingCard': ['siq_item_msg_widget_like_rating'],
    'CalendarCard': ['siq_item_msg_widget_calendar'], 'RatingCardHolder': ['siq_item_msg_widget_star_rating'],
    'TimeSlotCardHolder': ['siq_item_msg_widget_timeslot'], 'LocationCardViewHolder': ['siq_item_msg_widget_location'],
    'SliderCardHolder': ['siq_item_msg_widget_slider'], 'ChatCardViewHolder': ['siq_item_msg_widget_articles'],
    'TypingIndicatorViewHolder': ['siq_item_typing_style0', 'siq_item_typing_style1'],
    'LocationCard': ['siq_item_msg_location'], 'FeedbackCard': ['siq_item_msg_feedback'],
    'ChatLogViewHolder': ['siq_item_msg_requestlog'], 'NameInputCardHolder': ['siq_item_msg_widget_input_name'],
    'EmailCardHolder': ['siq_item_msg_widget_input_email'], 'PhoneInputCardHolder': ['siq_item_msg_widget_input_phone'],
    'PrechatInlineCard': ['siq_item_msg_requestlog'], 'ActionsPanel': ['siq_item_msg_widget_single_product'],
    'MultiProductCard': ['siq_item_msg_widget_multiple_product'], 'DropdownCardViewHolder': ['siq_item_msg_widget_dropdown'],
    'ChatCardHolder': ['siq_item_msg_widget_phrases'], 'PasswordInputCard': ['siq_item_msg_widget_input_password'],
    'ResourceViewHolder': ['siq_item_msg_resource_sharing'],
    # rows of the cards' lists, and what the holders inflate
    'TextSuggestionViewHolder': ['siq_item_bot_suggestions'], 'PlainSuggestionViewHolder': ['siq_item_bot_suggestions'],
    'DepartmentSuggestionsAdapter.DepartmentViewHolder': ['siq_item_dept_selection'], 'ActionViewHolder': ['siq_widget_actions_item'],
    'ImageViewHolder': ['siq_widget_images_item'], 'ItemViewHolder': ['siq_item_dropdown'],
    'ProductViewHolder': ['siq_item_innerview_mutiple_product'], 'LinkViewHolder': ['siq_widget_links_item'],
    'ArticleViewHolder': ['siq_widget_articles_item'], 'CountryViewHolder': ['siq_item_countries'],
    'MessageAdapter': ['siq_bottomsheet_message_faillure'], 'ImagePagerAdapter': ['siq_chat_image_preview'],
}
CARD_HOLDERS = set(HOLDERS) - {'TextSuggestionViewHolder', 'PlainSuggestionViewHolder', 'DepartmentSuggestionsAdapter.DepartmentViewHolder', 'ActionViewHolder',
                               'ImageViewHolder', 'ItemViewHolder', 'ProductViewHolder', 'LinkViewHolder', 'ArticleViewHolder',
                               'CountryViewHolder', 'MessageAdapter', 'ImagePagerAdapter', 'InfoMessageViewHolder'}
# a cast type and the view classes that are one
KIND = {'TextView': {'EditText', 'Button', 'CheckBox', 'AppCompatCheckBox', 'AppCompatTextView', 'AppCompatEditText'},
        'ImageView': {'AppCompatImageView', 'ZoomableImageView'}, 'CompoundButton': {'CheckBox', 'AppCompatCheckBox'},
        'CheckBox': {'AppCompatCheckBox'}, 'FrameLayout': {'CardView'}, 'ViewGroup': {'LinearLayout', 'RelativeLayout', 'FrameLayout', 'CardView', 'FlowLayout'}}

def strip(s):
    return re.sub(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\])*"', lambda m: '""' if m.group(0).startswith('"') else ' ' * 0, s, flags=re.S)

def classes(s):
    """(name, start, end) of each class body, outermost first."""
    out = []
    for m in re.finditer(r'\b(?:class|interface)\s+(\w+)[^{;]*\{', s):
        depth, i = 1, m.end()
        while depth and i < len(s):
            depth += {'{': 1, '}': -1}.get(s[i], 0); i += 1
        out.append((m.group(1), m.end(), i))
    return out

def gaps(own, inner):
    """The parts of own's body outside the classes nested in it."""
    out, at = [], own[1]
    for c in sorted(inner, key=lambda c: c[1]):
        if c[1] >= at:
            out.append((at, c[1])); at = c[2]
    return out + [(at, own[2])]

def lookups(path):
    s = strip(open(path).read())
    decl = {n.strip(): t.split('.')[-1] for t, names in re.findall(r'\b([A-Z][\w\.]*)\s+(\w+(?:\s*,\s*\w+)*)\s*[;=]', s)
            for n in names.split(',')}
    cls = classes(s)
    res = []
    for m in re.finditer(r'(?:([\w\.]+)\s*=\s*)?(?:\(\s*([\w\.]+)\s*\)\s*)?([\w\.]+)\s*\.\s*findViewById\(\s*(?:app\.livechat\.)?ViewIds\.(\w+)\)', s):
        target, cast, recv, vid = m.groups()
        typ = (cast or decl.get((target or '').split('.')[-1], 'View')).split('.')[-1]
        chain = sorted((c for c in cls if c[1] <= m.start() < c[2]), key=lambda c: c[1])
        if not chain:
            continue
        own = chain[-1]
        body = ''.join(s[a:b] for a, b in gaps(own, [c for c in cls if own[1] < c[1] < own[2]]))
        inflated = dict(re.findall(r'\b(\w+)\s*=\s*[^;]*?inflate\(\s*(?:app\.livechat\.)?LayoutRes\.(\w+)', body))
        recv = recv.split('.')[-1]
        res.append(('.'.join(c[0] for c in chain), [inflated[recv]] if recv in inflated else None, vid, typ))
    return res

def views(layout):
    p = 'res/layout/%s.xml' % layout
    if not os.path.exists(p):
        return None
    return {i: t.split('.')[-1] for t, i in re.findall(r'<([\w\.]+)\s[^>]*?android:id="@\+id/(\w+)"', open(p).read(), re.S)}

bad = 0
files = [f for d in ('java', '../../stubs') for f in glob.glob(d + '/app/chat/cards/*.java') + glob.glob(d + '/cards/*.java') + glob.glob(d + '/chat/messages/*.java')]
for f in sorted(files):
    for owner, given, vid, typ in lookups(f):
        owner = next((k for k in HOLDERS if owner == k or owner.endswith('.' + k)), None)
        if owner is None:
            continue
        if given:
            variants = [given]
        elif owner == 'BotMessageViewHolder':
            variants = [[b] for b in BASE]
        elif owner not in CARD_HOLDERS:
            variants = [[l] for l in HOLDERS[owner]]
        else:
            variants = [[card, b] for card in HOLDERS[owner] for b in BASE]
        for group in variants:
            found = [views(l) for l in group]
            if any(v is None for v in found):
                print('%s: %s: layout missing: %s' % (os.path.relpath(f), owner, ', '.join(l for l, v in zip(group, found) if v is None))); bad += 1; continue
            have = [v.get(vid) for v in found if vid in v]
            if not have:
                print('%s: %s: %s (%s) not in %s' % (os.path.relpath(f), owner, vid, typ, ', '.join(group))); bad += 1
            elif typ != 'View' and any(h != typ and h not in KIND.get(typ, ()) for h in have):
                print('%s: %s: %s is %s, cast to %s' % (os.path.relpath(f), owner, vid, '/'.join(have), typ)); bad += 1
print('%d missing or mistyped' % bad)
sys.exit(1 if bad else 0)

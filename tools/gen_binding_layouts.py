#!/usr/bin/env python3
"""One-off generator: writes src/main/res/layout/<name>.xml for every binding class of the tree
(the views its code looks up or binds, their ids, and the data-binding tags its Impl reads).
Existing layout files are left as they are. Run from the repository root."""
import os, re, sys, glob

SRC = 'src/main/java'
OUT = 'src/main/res/layout'
DIRS = ['com/pelridor/erban/databinding', 'com/netease/nim/uikit/databinding']

files = {}
for d in DIRS:
    for f in glob.glob(f'{SRC}/{d}/*.java'):
        files[f] = open(f).read()
for f in glob.glob(f'{SRC}/unnamed/*Binding*.java'):
    files[f] = open(f).read()

def pkg_of(path):
    return os.path.dirname(os.path.relpath(path, SRC)).replace('/', '.')

ANDROID_WIDGETS = {'View': 'View', 'ViewStub': 'ViewStub'}

def resolve(t, text, path):
    if '.' in t:
        return t
    m = re.search(r'^import\s+([\w.]+\.' + re.escape(t) + r');', text, re.M)
    if m:
        return m.group(1)
    if os.path.exists(os.path.join(os.path.dirname(path), t + '.java')) or \
       os.path.exists(os.path.join(os.path.dirname(path), t + '.kt')):
        return pkg_of(path) + '.' + t
    return 'FrameLayout' if t == 'ViewGroup' else t  # android.widget / android.view short name

def short(t):
    for p in ('android.widget.', 'android.view.', 'android.webkit.'):
        if t.startswith(p) and t.count('.') == 2:
            return t[len(p):]
    return t

def super_text(text, path):
    m = re.search(r'class\s+\w+\s+extends\s+([\w.]+)', text)
    if not m:
        return ''
    s = m.group(1).split('.')[-1]
    for d in [os.path.dirname(path)] + [f'{SRC}/{x}' for x in DIRS + ['unnamed']]:
        p = os.path.join(d, s + '.java')
        if os.path.exists(p):
            return open(p).read()
    return ''

def layout_of(text, path):
    for t in (text, super_text(text, path)):
        m = re.findall(r'R\.layout\.(\w+)', t)
        if m:
            return m[0]
    return None

specs = {}   # layout -> spec
CAST = re.compile(r'\(\s*([\w.]+)\s*\)\s*\w+\s*\[\s*(\d+)\s*\]')

def add(layout, spec, primary):
    if layout not in specs or (primary and not specs[layout].get('primary')):
        old = specs.get(layout)
        specs[layout] = spec
        spec['primary'] = primary
        if old:  # keep the other binding's ids as plain views
            for i, (t, idn) in old['ids'].items():
                spec.setdefault('extra', {})[idn] = t
    else:
        for i, (t, idn) in spec['ids'].items():
            specs[layout].setdefault('extra', {})[idn] = t

# the app mapper names the class that binds each layout: that class's view wins
mapper = open(f'{SRC}/com/pelridor/erban/DataBinderMapperImpl.java').read()
mapper_cls = set(re.findall(r'new (\w+)\((?:view|views)\)', mapper))
mapper_layout = {}
for lay, cls in re.findall(r'"layout/(\w+)_0"\.equals\(tag\)\)\s*\{.*?new (\w+)\(', mapper, re.S):
    mapper_layout.setdefault(cls, lay)

for path, text in files.items():
    if 'mapBindings' in text:
        m = re.search(r'mapBindings\(\s*\w+\s*,\s*(\w+)\s*,\s*(\d+)\s*,', text)
        if not m:
            continue
        layout = mapper_layout.get(os.path.basename(path)[:-5]) if '/unnamed/' in path else None
        layout = layout or layout_of(text, path)
        if not layout:
            continue
        n = int(m.group(2))
        merge = '[]' in (re.search(r'mapBindings\(\s*\w+\s*,\s*(\w+)', text).group(0) and
                         re.search(r'View\s*\[\]\s*' + m.group(1) + r'\b', text) and '[]' or '')
        types = {}
        for t, i in CAST.findall(text):
            i = int(i)
            if i < n and t not in ('Object',):
                types.setdefault(i, resolve(t, text, path))
        ids = {}
        for idn, i in re.findall(r'\.put\(\s*R\.id\.(\w+)\s*,\s*(\d+)\s*\)', text):
            ids[int(i)] = (types.get(int(i), 'View'), idn)
        tagged = {i: types[i] for i in types if i not in ids}
        for i in range(n):
            if i not in ids and i not in types:
                tagged[i] = 'View'
        spec = {'kind': 'db', 'n': n, 'merge': bool(merge), 'ids': ids, 'tagged': tagged}
        cls = os.path.basename(path)[:-5]
        primary = cls in mapper_cls or cls.replace('Impl', '') in mapper_cls or '/erban/' in path or '/uikit/' in path
        add(layout, spec, primary and '/unnamed/' not in path or cls in mapper_cls)
    elif re.search(r"R\.id\.", text) and re.search(r"R\.layout\.", text):
        layout = layout_of(text, path)
        if not layout:
            continue
        ids = {}
        k = 0
        FIND = re.compile(r'(?:([\w.]+)\s+(\w+)\s*=\s*)?\(*\s*(?:\(\s*([\w.]+)\s*\)\s*)?[\w.]+\.\w+\(\s*(?:\w+\s*,\s*)?R\.id\.(\w+)')
        incl = {}
        for decl, var, cast, idn in FIND.findall(text):
            t = cast or (decl if decl and decl not in ('return', 'final') else 'View')
            if t in ('var', 'val', 'T'):
                t = 'View'
            if any(idn == x for _, x in ids.values()):
                continue
            k += 1
            ids[k] = (resolve(t, text, path), idn)
            if var:
                mb = re.search(r'(\w+Binding)\.bind\(\s*' + var + r'\s*\)', text)
                if mb:
                    p2 = f'{SRC}/unnamed/{mb.group(1)}.java'
                    if os.path.exists(p2):
                        lo = layout_of(open(p2).read(), p2)
                        if lo:
                            incl[idn] = lo
        for idn in re.findall(r'R\.id\.(\w+)', text):
            if not any(idn == x for _, x in ids.values()):
                k += 1
                ids[k] = ('View', idn)
        mr = re.search(r'new\s+\w+\(\s*\(\s*([\w.]+)\s*\)\s*(?:rootView|view|root)\b', text)
        root = resolve(mr.group(1), text, path) if mr else 'FrameLayout'
        spec = {'kind': 'vb', 'root': root, 'ids': ids, 'incl': incl}
        add(layout, spec, True)

def esc(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace('"', '&quot;')

GROUPS = ('Layout', 'Group', 'ScrollView', 'Pager', 'RecyclerView', 'Toolbar', 'Bar', 'CardView')

def is_group(t):
    s = t.split('.')[-1]
    return any(g in s for g in GROUPS) and s not in ('Group', 'Guideline', 'ProgressBar', 'SeekBar', 'RatingBar', 'AppCompatRatingBar', 'AndRatingBar')

def view_xml(t, attrs, ind):
    s = short(t)
    extra = ''
    if s.endswith('Guideline'):
        extra = ' android:orientation="horizontal"'
    return f'{ind}<{s}{attrs}{extra}\n{ind}    android:layout_width="wrap_content"\n{ind}    android:layout_height="wrap_content" />\n'

written = 0
for layout, sp in sorted(specs.items()):
    out = f'{OUT}/{layout}.xml'
    if os.path.exists(out):
        continue
    NS = ' xmlns:android="http://schemas.android.com/apk/res/android"'
    body = ''
    if sp['kind'] == 'db':
        ids, tagged, n = sp['ids'], sp['tagged'], sp['n']
        children = []
        for i in range(1, n):
            if i in ids:
                t, idn = ids[i]
                children.append((t, f' android:id="@+id/{idn}"' + (f' android:tag="layout/{layout}_{i}"' if sp['merge'] else '')))
            else:
                t = tagged.get(i, 'View')
                tag = f'layout/{layout}_{i}' if sp['merge'] else f'binding_{i}'
                children.append((t, f' android:tag="{tag}"'))
        for idn, t in sp.get('extra', {}).items():
            if not any(f'/{idn}"' in a for _, a in children):
                children.append((t, f' android:id="@+id/{idn}"'))
        if sp['merge']:
            t0 = ids[0][0] if 0 in ids else tagged.get(0, 'View')
            a0 = (f' android:id="@+id/{ids[0][1]}"' if 0 in ids else '') + f' android:tag="layout/{layout}_0"'
            body = f'<merge{NS}>\n' + view_xml(t0, a0, '    ') + ''.join(view_xml(t, a, '    ') for t, a in children) + '</merge>\n'
        else:
            t0 = ids[0][0] if 0 in ids else tagged.get(0, 'FrameLayout')
            if not is_group(t0) and children:
                t0 = 'FrameLayout'
            a0 = (f' android:id="@+id/{ids[0][1]}"' if 0 in ids else '') + f' android:tag="layout/{layout}_0"'
            body = root_xml(t0, a0, children) if False else None
            inner = ''.join(view_xml(t, a, '        ' if 'ScrollView' in t0 else '    ') for t, a in children)
            if 'ScrollView' in t0 and children:
                inner = '    <LinearLayout\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content"\n        android:orientation="vertical">\n' + inner + '    </LinearLayout>\n'
            if children:
                body = f'<{short(t0)}{NS}{a0}\n    android:layout_width="match_parent"\n    android:layout_height="match_parent">\n{inner}</{short(t0)}>\n'
            else:
                body = f'<{short(t0)}{NS}{a0}\n    android:layout_width="match_parent"\n    android:layout_height="wrap_content" />\n'
    else:
        t0 = sp['root']
        children = ''
        for k, (t, idn) in sorted(sp['ids'].items()):
            if idn in sp['incl']:
                children += f'    <include android:id="@+id/{idn}"\n        layout="@layout/{sp["incl"][idn]}" />\n'
            else:
                children += view_xml(t, f' android:id="@+id/{idn}"', '    ')
        if 'ScrollView' in t0 and children:
            children = '    <LinearLayout\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content"\n        android:orientation="vertical">\n' + children.replace('\n    ', '\n        ').replace('    <', '        <', 1) + '    </LinearLayout>\n'
        if not is_group(t0) and children:
            t0 = 'FrameLayout'
        body = f'<{short(t0)}{NS}\n    android:layout_width="match_parent"\n    android:layout_height="match_parent">\n{children}</{short(t0)}>\n'
    open(out, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n' + body)
    written += 1
print('layouts written:', written, 'specs:', len(specs))

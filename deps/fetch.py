#!/usr/bin/env python3
"""Puts the Android libraries (AARs and the jars they bring) on Maven's class path.

Maven resolves AAR dependencies as jars and keeps nearest versions, so this script:
1. resolves deps/pom.xml's graph (POMs only) with the highest requested version of each
   artifact pinned (pins are kept in deps/pins.txt, so a fresh machine resolves once);
2. fetches each artifact with its real type, unpacks the AARs, and merges their classes.jar
   (and libs/*.jar) with the plain jars into target/deps/main.jar and target/deps/test.jar;
3. runs Debian's aapt over src/main/res and the AARs' res into target/deps/resources.ap_,
   writes the libraries' R classes and Robolectric's test_config.properties.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile
from xml.etree import ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
DEPS, OUT = os.path.join(ROOT, "deps"), os.path.join(ROOT, "target", "deps")
M2 = os.path.expanduser("~/.m2/repository")
PINS = os.path.join(DEPS, "pins.txt")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# provided by the project's own pom (or the Kotlin compiler); kept out of the merged jars
SKIP = re.compile(r"^(org\.jetbrains\.kotlin:|junit:)")


def mvn(pom, *args, check=True):
    r = subprocess.run(["mvn", "-B", "-q", "-f", pom, *args], capture_output=True, text=True)
    if check and r.returncode:
        sys.exit(r.stdout[-4000:] + r.stderr[-2000:])
    return r


def vkey(v):
    return [(0, int(p), "") if p.isdigit() else (-1, 0, p) for p in re.split(r"[.\-]", v)]


def read_pins():
    if not os.path.exists(PINS):
        return {}
    return dict(l.strip().rsplit(":", 1) for l in open(PINS) if l.strip())


def write_pom(pins, path, extra=""):
    text = open(os.path.join(DEPS, "pom.xml")).read()
    managed = "".join(
        f"<dependency><groupId>{ga.split(':')[0]}</groupId><artifactId>{ga.split(':')[1]}</artifactId>"
        f"<version>{v}</version><type>{t}</type></dependency>\n"
        for ga, v in sorted(pins.items()) for t in ("jar", "aar"))
    text = text.replace("<dependencyManagement>\n    <dependencies>",
                        "<dependencyManagement>\n    <dependencies>\n" + managed, 1)
    if extra:
        text = re.sub(r"(?s)\n  <dependencies>.*?\n  </dependencies>", "\n  <dependencies>\n" + extra + "  </dependencies>", text)
    open(path, "w").write(text)


def resolve():
    """Returns {g:a: (version, scope)} of the whole graph, every artifact at its highest version."""
    pins = read_pins()
    pom, tree = os.path.join(OUT, "resolve-pom.xml"), os.path.join(OUT, "tree.txt")
    for _ in range(200):
        write_pom(pins, pom)
        r = mvn(pom, "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree", "-Dverbose", "-DoutputFile=" + tree, check=False)
        if r.returncode:
            m = re.search(r"Could not resolve version conflict among \[(.*?)\] ->", r.stdout)
            if not m:
                sys.exit(r.stdout[-4000:])
            found = {}
            for g, a, v in re.findall(r"([\w.\-]+):([\w.\-]+):\w+:\[?([\w.\-]+)", m.group(1).split(" -> ")[-1] if False else m.group(1)):
                found.setdefault(f"{g}:{a}", []).append(v)
            conflict = m.group(1).split(", ")[0].split(" -> ")[-1].split(":")
            ga = f"{conflict[0]}:{conflict[1]}"
            pins[ga] = max(found[ga], key=vkey)
            continue
        seen, chosen = {}, {}
        for line in open(tree):
            m = re.search(r"([\w.\-]+):([\w.\-]+):(\w+):(?:[\w.\-]+:)?([\w.\-\[\],]+):(\w+)", line)
            if not m or line[0] not in "+|\\ ":
                continue
            ga, v = f"{m.group(1)}:{m.group(2)}", m.group(4).strip("[]").split(",")[0]
            seen.setdefault(ga, set()).add(v)
            if "omitted" not in line:
                chosen[ga] = (v, m.group(5))
        raise_ = {ga: max(vs, key=vkey) for ga, vs in seen.items()
                  if vkey(max(vs, key=vkey)) > vkey(chosen.get(ga, ("0", ""))[0]) and ga in chosen}
        # a Kotlin-multiplatform root takes the version of its -android artifact, which holds the classes
        raise_.update({ga: chosen[ga + "-android"][0] for ga in chosen if ga + "-android" in chosen
                       and vkey(chosen[ga + "-android"][0]) > vkey(chosen[ga][0])})
        if not raise_:
            with open(PINS, "w") as f:
                f.writelines(f"{ga}:{v}\n" for ga, v in sorted(pins.items()))
            return chosen
        pins.update(raise_)
    sys.exit("deps: no fixed point")


def packaging(ga, v):
    g, a = ga.split(":")
    pom = os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")
    if not os.path.exists(pom):
        sys.exit(f"deps: {ga}:{v} is not served; pin a served version in deps/pins.txt")
    m = re.search(r"<packaging>\s*(\w+)\s*</packaging>", open(pom, encoding="utf-8").read())
    return m.group(1) if m else "jar"


def fetch(graph):
    extra, kinds = "", {}
    for ga, (v, scope) in sorted(graph.items()):
        kind = packaging(ga, v)
        kind = "aar" if kind == "aar" else ("pom" if kind == "pom" else "jar")
        kinds[ga] = kind
        if kind == "pom":
            continue
        g, a = ga.split(":")
        extra += (f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                  f"<type>{kind}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                  f"</exclusion></exclusions></dependency>\n")
    pom = os.path.join(OUT, "fetch-pom.xml")
    write_pom({}, pom, extra)
    mvn(pom, "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies", "-DoutputDirectory=" + os.path.join(OUT, "artifacts"),
        "-Dmdep.prependGroupId=true")
    return kinds


def merge(graph, kinds):
    arts, aars = os.path.join(OUT, "artifacts"), os.path.join(OUT, "aar")
    jars = {"main": [], "test": []}
    for ga, (v, scope) in sorted(graph.items()):
        if kinds[ga] == "pom" or SKIP.match(ga):
            continue
        g, a = ga.split(":")
        f = os.path.join(arts, f"{g}.{a}-{v}.{kinds[ga]}")
        if not os.path.exists(f):
            continue
        side = "test" if scope == "test" else "main"
        if kinds[ga] == "jar":
            jars[side].append(f)
            continue
        d = os.path.join(aars, ga.replace(":", "_"))
        shutil.rmtree(d, ignore_errors=True)
        zipfile.ZipFile(f).extractall(d)
        jars[side] += [os.path.join(d, "classes.jar")] if os.path.exists(os.path.join(d, "classes.jar")) else []
        libs = os.path.join(d, "libs")
        jars[side] += [os.path.join(libs, j) for j in sorted(os.listdir(libs))] if os.path.isdir(libs) else []
    for side, files in jars.items():
        names = set()
        with zipfile.ZipFile(os.path.join(OUT, side + ".jar"), "w") as out:
            for j in files:
                with zipfile.ZipFile(j) as z:
                    for n in z.namelist():
                        if n in names or n.endswith("/") or re.match(r"META-INF/.*\.(SF|RSA|DSA|EC)$", n):
                            continue
                        names.add(n)
                        out.writestr(n, z.read(n))


def aapt():
    aars = os.path.join(OUT, "aar")
    res_dirs, packages = [], []
    fixed = os.path.join(OUT, "aar-res")
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    fw = set(re.findall(r"spec resource 0x\w+ android:attr/(\w+)", dump))
    shutil.rmtree(fixed, ignore_errors=True)
    for d in sorted(os.listdir(aars)):
        res = os.path.join(aars, d, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        copy = os.path.join(fixed, d)
        shutil.copytree(res, copy)
        for dirpath, _, files in os.walk(copy):
            for name in files:
                if name.endswith(".xml"):
                    p = os.path.join(dirpath, name)
                    t = open(p, encoding="utf-8").read()
                    t2 = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', t)
                    t2 = re.sub(r'\s*android:lStar="[^"]*"', "", t2)
                    # framework attributes newer than the API-29 framework-res go; known ones take no format
                    t2 = re.sub(r'<attr format="[^"]*" name="android:([^"]+)"',
                                lambda m: f'<attr name="android:{m.group(1)}"' if m.group(1) in fw else m.group(0), t2)
                    t2 = re.sub(r'\s*<attr name="android:([^"]+)"\s*/>', lambda m: m.group(0) if m.group(1) in fw else "", t2)
                    t2 = re.sub(r'\s*<item name="android:([^"]+)">[^<]*</item>',
                                lambda m: m.group(0) if m.group(1) in fw else "", t2)
                    if t2 != t:
                        open(p, "w", encoding="utf-8").write(t2)
        res_dirs.append(copy)
        rtxt = os.path.join(aars, d, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt):
            man = ET.parse(os.path.join(aars, d, "AndroidManifest.xml")).getroot()
            packages.append(man.get("package"))
    gen = os.path.join(ROOT, "target", "generated-sources", "aapt")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-S", os.path.join(ROOT, "src/main/res")]
    for r in res_dirs:
        cmd += ["-S", r]
    cmd += ["-I", FRAMEWORK, "-J", gen, "-F", os.path.join(OUT, "resources.ap_"),
            "--extra-packages", ":".join(sorted(set(packages) - {"com.gartevia.invis"}))]
    subprocess.run(cmd, check=True)
    for own in ("com/gartevia/invis/R.java", "com/gartevia/billing/R.java"):
        if os.path.exists(os.path.join(gen, own)):
            os.remove(os.path.join(gen, own))
    cfg = os.path.join(OUT, "test-config", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n"
                f"android_resource_apk={OUT}/resources.ap_\n"
                "android_custom_package=com.gartevia.invis\n")


def main():
    os.makedirs(OUT, exist_ok=True)
    stamp = os.path.join(OUT, "stamp")
    digest = hashlib.sha1(open(os.path.join(DEPS, "pom.xml"), "rb").read()
                          + (open(PINS, "rb").read() if os.path.exists(PINS) else b"")).hexdigest()
    if not (os.path.exists(stamp) and open(stamp).read() == digest and os.path.exists(os.path.join(OUT, "main.jar"))):
        graph = resolve()
        merge(graph, fetch(graph))
        digest = hashlib.sha1(open(os.path.join(DEPS, "pom.xml"), "rb").read() + open(PINS, "rb").read()).hexdigest()
        open(stamp, "w").write(digest)
    aapt()


if __name__ == "__main__":
    main()

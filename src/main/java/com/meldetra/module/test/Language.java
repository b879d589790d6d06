/*
 * Translates the fixed sentences and words of the test and report code by searching one static
 * table. Each lookup scans the rows of T in order. row() finds the first row that has the text in
 * any column, and pick() takes the column of App.language from that row, falling back to column 0.
 * SetLanguage handles one whole key. ReplaceLanguage also accepts stored text in any of the three
 * languages and, failing a whole match, swaps long sentences found inside it. App.language is read
 * on every call, so a language change takes effect on the next lookup with no reload. The table
 * never changes after class initialization.
 */
package com.meldetra.module.test;

import com.meldetra.app.App;
import com.meldetra.util.QuestionParam;

/**
 * The words and sentences of the test and report code in the language of App.language (1 Chinese,
 * 2 English, 3 Portuguese). Each row is {key, Chinese, English, Portuguese}; a null column means
 * the key itself. Text found in no row comes back unchanged.
 */
public class Language {

    /**
     * The column index equals the App.language code (1 Chinese, 2 English, 3 Portuguese), so
     * pick() indexes a row directly and column 0 doubles as the English fallback. Lookups match a
     * text in any column and stop at the first row that holds it, so a text placed in two rows
     * always resolves to the earlier one. For example, "Badminton" is found through the English
     * and Portuguese columns of the badminton row. The question-5 keys are read from
     * QuestionParam.answerValueMap while this array is built, so that map's static data is loaded
     * first.
     */
    private static final String[][] T = {
        // Level words of NewDataCalculator.GetLevelDesc. Their only reader,
        // TestReportGenerator.SetWeightControlSuggest, compares them with 低/偏低/标准/偏高/高, so
        // they stay Chinese in every language.
        {"Low", "低", "低", "低"},
        {"A Little Low", "偏低", "偏低", "偏低"},
        {"Standard", "标准", "标准", "标准"},
        {"A Little High", "偏高", "偏高", "偏高"},
        {"High", "高", "高", "高"},
        // Control words; ReportActivityEightElectrodes matches 减少/Reduce/Diminuir and
        // 增加/Increase/Aumentar.
        {"Reduce", "减少", null, "Diminuir"},
        {"Increase", "增加", null, "Aumentar"},
        {"Maintain", "保持", null, "Manter"},
        {"Reduce fat", "减脂", null, "Reduzir gordura"},
        {"Increase Muscle", "增肌", null, "Aumentar músculo"},
        {"Between", "介于", null, "Entre"},
        {"~", null, null, " e "},
        // Units.
        {"kg", "公斤", null, "Kilos"},
        {"months", "个月", null, "meses"},
        {"times/week", "次/周", null, "vezes/semana"},
        {"Times", "次", null, "vezes"},
        {"Groups", "组", null, "séries"},
        {"Secs", "秒", null, "seg"},
        {"mins", "分钟", null, "min"},
        // Customer.CheckCustomer.
        {"Height input error.", "身高输入错误。", null, "Altura inválida."},
        {"Height input error.Eng", "身高输入错误（3'4\"-7'2\"）。", "Height input error (3'4\"-7'2\").", "Altura inválida (3'4\"-7'2\")."},
        {"select physical labor level", "请选择体力劳动强度。", "Please select the physical labor level.", "Selecione o nível de atividade física."},
        {"Age input error.", "年龄输入错误。", null, "Idade inválida."},
        // Figure appraisals of BodyTestResult (and the shortened ones of PictureReportActivity).
        {"Congratulations! You are in great shape. Body weight and muscle are in good balance. Please maintain healthy living habits, balanced nutrition intake,enough exercise,proper work and rest.Health will be with you.",
            "恭喜您！您的体型很好，体重与肌肉均衡。请保持健康的生活习惯、均衡的营养摄入、充足的运动以及合理的作息，健康将与您相伴。", null,
            "Parabéns! Você está em ótima forma. Peso e músculos estão em bom equilíbrio. Mantenha hábitos de vida saudáveis, alimentação equilibrada, exercício suficiente e descanso adequado. A saúde estará com você."},
        {"Low muscle content caused by too little exercise. Calories can not be consumed effectively which convert to fat.Please increase the amount of exercise, especially those may strengthen muscle.Aerobic exercise is also helpful to you.Please avoid high calorie food, such as fried food, fat meat,dessert etc.",
            "运动过少导致肌肉量偏低，热量无法有效消耗而转化为脂肪。请增加运动量，尤其是能增强肌肉的运动，有氧运动对您也有帮助。请避免油炸食品、肥肉、甜点等高热量食物。", null,
            "Pouca massa muscular por falta de exercício. As calorias não são gastas de forma eficaz e se transformam em gordura. Aumente a quantidade de exercício, sobretudo os que fortalecem os músculos; o exercício aeróbico também ajuda. Evite alimentos muito calóricos, como frituras, carnes gordas e sobremesas."},
        {"Overweight,caused by excessive fat.Please have aerobic exercise to reduce fat such as jogging,so as to obtain standard weight and a good muscle and fat balance.",
            "体重超标，由脂肪过多引起。请进行慢跑等有氧运动来减脂，以达到标准体重和良好的肌肉脂肪平衡。", null,
            "Excesso de peso causado por excesso de gordura. Faça exercícios aeróbicos para reduzir a gordura, como corrida leve, para alcançar o peso padrão e um bom equilíbrio entre músculo e gordura."},
        {"Result reads overweight. Although body fat is standard, but your muscle is weak due to too little exercise which may impair body immunity. Please do more exercise to enhance muscle. It helps to keep muscle and fat in good balance. Pay more attention to visceral fat. Do more aerobic exercise and keep restraint with food to reduce visceral fat and weight.",
            "结果显示体重超标。虽然体脂肪标准，但由于运动过少，肌肉较弱，可能降低身体免疫力。请多运动以增强肌肉，这有助于保持肌肉与脂肪的良好平衡。请多关注内脏脂肪，多做有氧运动并节制饮食，以减少内脏脂肪和体重。", null,
            "O resultado indica excesso de peso. Embora a gordura corporal esteja no padrão, os músculos estão fracos por falta de exercício, o que pode reduzir a imunidade. Faça mais exercícios para fortalecer os músculos; isso ajuda a manter um bom equilíbrio entre músculo e gordura. Dê mais atenção à gordura visceral. Faça mais exercícios aeróbicos e controle a alimentação para reduzir a gordura visceral e o peso."},
        {"Result reads overweight. Although body fat is standard, but your muscle is weak due to too little exercise which may impair body immunity. Please do more exercise to enhance muscle. It helps to keep muscle and fat in good balance. Pay more attention to visceral fat. Do more aerobic exercise and keep restraint with food to reduce weight.",
            "结果显示体重超标。虽然体脂肪标准，但由于运动过少，肌肉较弱，可能降低身体免疫力。请多运动以增强肌肉，这有助于保持肌肉与脂肪的良好平衡。请多关注内脏脂肪，多做有氧运动并节制饮食，以减轻体重。", null,
            "O resultado indica excesso de peso. Embora a gordura corporal esteja no padrão, os músculos estão fracos por falta de exercício, o que pode reduzir a imunidade. Faça mais exercícios para fortalecer os músculos; isso ajuda a manter um bom equilíbrio entre músculo e gordura. Dê mais atenção à gordura visceral. Faça mais exercícios aeróbicos e controle a alimentação para reduzir o peso."},
        {"Result reads standard weight but excessive body fat. It is a sign of risk which causes agility degenerating,being out of shape physially,even metabolic deseases such as high blood pressure, high blood glucose etc. Please lose weight by doing aerobic exercise such as running and swimming. These exercise also help to increase physical activity. Pay attention to visceral fat index. If it exceeds 10,go to the hospital asap. Drink enough water to maintain adequate body water.",
            "结果显示体重标准但体脂肪过多。这是一种危险信号，会导致灵活性下降、体型走样，甚至引发高血压、高血糖等代谢性疾病。请通过跑步、游泳等有氧运动减重，这些运动也有助于提高身体活动能力。请关注内脏脂肪指数，如超过10，请尽快就医。请喝足够的水，以保持充足的体水分。", null,
            "O resultado indica peso padrão, mas gordura corporal excessiva. É um sinal de risco que leva à perda de agilidade, à perda da forma física e até a doenças metabólicas, como pressão alta e glicemia alta. Perca peso com exercícios aeróbicos, como corrida e natação; eles também aumentam a disposição física. Fique atento ao índice de gordura visceral: se passar de 10, procure um médico o quanto antes. Beba água suficiente para manter a água corporal adequada."},
        {"Result reads standard weight but excessive body fat. It is a sign of risk which causes agility degenerating,being out of shape physially,even metabolic deseases such as high blood pressure, high blood glucose etc. Please lose weight by doing aerobic exercise such as running and swimming. These exercise also help to increase physical activity. Drink enough water to maintain adequate body water.",
            "结果显示体重标准但体脂肪过多。这是一种危险信号，会导致灵活性下降、体型走样，甚至引发高血压、高血糖等代谢性疾病。请通过跑步、游泳等有氧运动减重，这些运动也有助于提高身体活动能力。请喝足够的水，以保持充足的体水分。", null,
            "O resultado indica peso padrão, mas gordura corporal excessiva. É um sinal de risco que leva à perda de agilidade, à perda da forma física e até a doenças metabólicas, como pressão alta e glicemia alta. Perca peso com exercícios aeróbicos, como corrida e natação; eles também aumentam a disposição física. Beba água suficiente para manter a água corporal adequada."},
        {"Result reads standard weight but excessive body fat. It is a sign of risk which causesagility degenerating,being out of shape physially,even metabolic deseases such as high blood pressure, high blood glucose etc. Too little muscle due to inadequte exercise. Please do aerobic exercise and strengthening exercise once every two days.",
            "结果显示体重标准但体脂肪过多。这是一种危险信号，会导致灵活性下降、体型走样，甚至引发高血压、高血糖等代谢性疾病。由于运动不足，肌肉过少。请每两天进行一次有氧运动和力量训练。", null,
            "O resultado indica peso padrão, mas gordura corporal excessiva. É um sinal de risco que leva à perda de agilidade, à perda da forma física e até a doenças metabólicas, como pressão alta e glicemia alta. Há pouco músculo por falta de exercício. Faça exercícios aeróbicos e de força a cada dois dias."},
        {"Result shows body fat is standard, adequate exercise for muscle.Weight is a little higher than standard for you have more muscle content than ordinary people. No need to lose weight. You have a great figure. Keep on doing exercise and living in a healthy way. With the age increasing, your exercise amount may reduce, therefore it is necessary to monitor your weight accordingly.",
            "结果显示体脂肪标准，肌肉锻炼充分。由于您的肌肉量比一般人多，体重略高于标准，无需减重。您的体型很好，请继续坚持运动和健康的生活方式。随着年龄增长，运动量可能减少，因此有必要相应地监测体重。", null,
            "O resultado indica gordura corporal no padrão e músculos bem exercitados. O peso está um pouco acima do padrão porque você tem mais massa muscular do que a média. Não é preciso perder peso. Você está em ótima forma. Continue se exercitando e vivendo de forma saudável. Com a idade, a quantidade de exercício pode diminuir; por isso, acompanhe seu peso."},
        {"Result shows good figure, standard body weight and fat. If doing exercise to enhance muscle will further enhance body immune system and be good for health. Exercise such as swimming,dumb bell lifting and playing badminton are effective ways to enhance muscle.",
            "结果显示体型良好，体重和体脂肪标准。如进行增强肌肉的锻炼，将进一步增强身体免疫力，有益健康。游泳、举哑铃、打羽毛球等都是增强肌肉的有效方式。", null,
            "O resultado indica boa forma, com peso e gordura corporal no padrão. Exercícios para fortalecer os músculos aumentarão ainda mais a imunidade e farão bem à saúde. Natação, levantamento de halteres e badminton são formas eficazes de fortalecer os músculos."},
        {"Result shows low body weight, too much body fat. Please take more exercise which can help your body to absorb nutrition more efficiently. Increase muscle content by doing strengthening exrcise,such as anaerobic exercise, to gain weight. Please exercise at least 3 times a week and more than 30 minutes each time. Team sports is the best choice, such as playing basketball,volleyball,football or badminton etc.",
            "结果显示体重偏低，体脂肪过多。请多运动，帮助身体更有效地吸收营养。通过无氧运动等力量训练增加肌肉量，以增加体重。请每周至少运动3次，每次30分钟以上。集体运动是最好的选择，如篮球、排球、足球或羽毛球等。", null,
            "O resultado indica peso baixo e gordura corporal excessiva. Faça mais exercícios, que ajudam o corpo a absorver os nutrientes com mais eficiência. Aumente a massa muscular com exercícios de força, como os anaeróbicos, para ganhar peso. Exercite-se pelo menos 3 vezes por semana, por mais de 30 minutos cada vez. Esportes coletivos são a melhor opção, como basquete, vôlei, futebol ou badminton."},
        {"Result shows low body weight,but body fat and muscle are balanced.Please gain weight properly and improve physical health. Pay attention to enough nutrition intake. Take anaerobic exercise to enhance muscle, along with aerobic exercise to consume excessive calories. Be careful of visceral fat accumulation. Drink enough water, add mineral and vitamin. Keep body composition in balance.",
            "结果显示体重偏低，但体脂肪与肌肉均衡。请适当增重，增强体质。注意摄入足够营养，进行无氧运动增强肌肉，同时配合有氧运动消耗多余热量。注意内脏脂肪堆积。喝足够的水，补充矿物质和维生素，保持身体成分均衡。", null,
            "O resultado indica peso baixo, mas gordura e músculos equilibrados. Ganhe peso de forma adequada e melhore a saúde física. Garanta uma boa ingestão de nutrientes. Faça exercícios anaeróbicos para fortalecer os músculos, junto com exercícios aeróbicos para gastar as calorias em excesso. Cuidado com o acúmulo de gordura visceral. Beba água suficiente e reponha minerais e vitaminas. Mantenha a composição corporal equilibrada."},
        {"Result shows low body weight,too little body fat,which undermines health. Skeletal muscle ratio seems high only because of low body fat content. Muscle content is not really enough. Please take in more nutritious food, add lipid food,take more exercise esp.aerobic exercise. Decide improvement direction:gain weight and at the same time gain muscle and body fat but make sure each body composition index is in standard range.",
            "结果显示体重偏低，体脂肪过少，有损健康。骨骼肌率偏高只是因为体脂肪含量低，肌肉量其实并不足够。请多摄入营养丰富的食物，适当增加脂类食物，多运动，尤其是有氧运动。改善方向：增加体重，同时增加肌肉和体脂肪，并确保各项身体成分指标都在标准范围内。", null,
            "O resultado indica peso baixo e pouca gordura corporal, o que prejudica a saúde. A taxa de músculo esquelético parece alta apenas porque a gordura é baixa; a massa muscular não é realmente suficiente. Coma mais alimentos nutritivos, inclua alimentos com lipídios e faça mais exercícios, sobretudo aeróbicos. Objetivo: ganhar peso e, ao mesmo tempo, ganhar músculo e gordura, mantendo cada índice da composição corporal dentro do padrão."},
        {"Result shows low body weight,too little body muscle and fat,thin,which lowers human body ability to cope with disease.  Please go for a medical examination.Please maintain balanced diet, esp.high quality protein food, along with proper exercise. Gain weight,muscle and body fat scientifically.",
            "结果显示体重偏低，肌肉和体脂肪过少，身体消瘦，降低了人体抵御疾病的能力。请去医院做体检。请保持均衡饮食，尤其是优质蛋白质食物，并配合适当运动，科学地增加体重、肌肉和体脂肪。", null,
            "O resultado indica peso baixo, pouca massa muscular e pouca gordura, corpo magro, o que reduz a capacidade do corpo de combater doenças. Faça um exame médico. Mantenha uma alimentação equilibrada, sobretudo com proteínas de boa qualidade, junto com exercícios adequados. Ganhe peso, músculo e gordura de forma científica."},
        {"Result shows low body weight,too little muscle which causes immunity degenerating. Too little body fat may make body fat “look like high”. Please do not lose weight by losing body fat. Instead,you should gain muscle. Please have high quality protein foods, such as beef, chicken, fish and so on.Take more strenthening exercise, along with aerobic exercise to avoid visceral fat accumulation.",
            "结果显示体重偏低，肌肉过少，导致免疫力下降。体脂肪过少可能使体脂率“看起来偏高”。请不要通过减少体脂肪来减重，而应增加肌肉。请多吃牛肉、鸡肉、鱼肉等优质蛋白质食物，多做力量训练，同时配合有氧运动，避免内脏脂肪堆积。", null,
            "O resultado indica peso baixo e pouco músculo, o que reduz a imunidade. A falta de gordura pode fazer a taxa de gordura “parecer alta”. Não perca peso perdendo gordura; em vez disso, ganhe músculo. Consuma proteínas de boa qualidade, como carne bovina, frango e peixe. Faça mais exercícios de força, junto com exercícios aeróbicos, para evitar o acúmulo de gordura visceral."},
        {"Result shows low body weight,too little muscle. Body fat ratio is standard but its total content is not enough. Plese eat nutritious food, esp. high quality protein foods such as beef. Also need to improve physical health by taking more exercise, esp. to gain weight and muscle.",
            "结果显示体重偏低，肌肉过少。体脂率标准，但脂肪总量不足。请吃营养丰富的食物，尤其是牛肉等优质蛋白质食物。还需要多运动增强体质，尤其要增加体重和肌肉。", null,
            "O resultado indica peso baixo e pouco músculo. A taxa de gordura está no padrão, mas a quantidade total de gordura é insuficiente. Coma alimentos nutritivos, sobretudo proteínas de boa qualidade, como carne bovina. Melhore também a saúde física fazendo mais exercícios, principalmente para ganhar peso e músculo."},
        {"Result shows standard body weight, adequate muscle but too little fat. Fat content is very important to body composition, too little fat may cause metabolic disease such as malnutrition,anaemia. Please have more aerobic exercise and along with reasoable ditary and nutrition plan. Eat proper fats to increase body fat content.",
            "结果显示体重标准，肌肉充足，但脂肪过少。脂肪对身体成分非常重要，脂肪过少可能引起营养不良、贫血等代谢性疾病。请多做有氧运动，并配合合理的饮食和营养计划，适当摄入脂肪以增加体脂肪含量。", null,
            "O resultado indica peso padrão e músculos adequados, mas pouca gordura. A gordura é muito importante na composição corporal; pouca gordura pode causar doenças metabólicas, como desnutrição e anemia. Faça mais exercícios aeróbicos, com uma dieta e um plano nutricional adequados. Consuma gorduras saudáveis para aumentar a gordura corporal."},
        {"Result shows that muscle content takes up most of the weight. Fat content is very important to body composition, too little fat may cause metabolic disease such as malnutrition,anaemia. Please have more aerobic exercise and along with reasoable ditary and nutrition plan. Eat proper fats to increase body fat content.",
            "结果显示肌肉占体重的大部分。脂肪对身体成分非常重要，脂肪过少可能引起营养不良、贫血等代谢性疾病。请多做有氧运动，并配合合理的饮食和营养计划，适当摄入脂肪以增加体脂肪含量。", null,
            "O resultado indica que os músculos representam a maior parte do peso. A gordura é muito importante na composição corporal; pouca gordura pode causar doenças metabólicas, como desnutrição e anemia. Faça mais exercícios aeróbicos, com uma dieta e um plano nutricional adequados. Consuma gorduras saudáveis para aumentar a gordura corporal."},
        // Safety warnings of BodyTestResult and the report screens.
        {"Warning: visceral fat level is high. There is something wrong with your lipid metabolism, easy to cause fat liver, high blood lipids. Please lower visceral fat level to male’s ideal value-4.",
            "警告：内脏脂肪等级偏高，脂质代谢异常，容易引起脂肪肝、高血脂。请将内脏脂肪等级降至男性理想值4。", null,
            "Atenção: o nível de gordura visceral está alto. Há alteração no metabolismo dos lipídios, o que favorece esteatose hepática e gordura alta no sangue. Reduza o nível de gordura visceral ao valor ideal masculino, 4."},
        {"Warning: visceral fat level is high. There is something wrong with your lipid metabolism, easy to cause fat liver, high blood lipids. Please lower visceral fat level to female’s ideal value-3.",
            "警告：内脏脂肪等级偏高，脂质代谢异常，容易引起脂肪肝、高血脂。请将内脏脂肪等级降至女性理想值3。", null,
            "Atenção: o nível de gordura visceral está alto. Há alteração no metabolismo dos lipídios, o que favorece esteatose hepática e gordura alta no sangue. Reduza o nível de gordura visceral ao valor ideal feminino, 3."},
        {"Warning: visceral fat level is low, easy to cause gastro ptosis, anemia etc. Please adjust diet and improve visceral fat level to male’s ideal value-4.",
            "警告：内脏脂肪等级偏低，容易引起胃下垂、贫血等。请调整饮食，将内脏脂肪等级提高到男性理想值4。", null,
            "Atenção: o nível de gordura visceral está baixo, o que favorece ptose gástrica, anemia etc. Ajuste a alimentação e eleve o nível de gordura visceral ao valor ideal masculino, 4."},
        {"Warning: visceral fat level is low, easy to cause gastro ptosis, anemia etc. Please adjust diet and improve visceral fat level to female’s ideal value-3.",
            "警告：内脏脂肪等级偏低，容易引起胃下垂、贫血等。请调整饮食，将内脏脂肪等级提高到女性理想值3。", null,
            "Atenção: o nível de gordura visceral está baixo, o que favorece ptose gástrica, anemia etc. Ajuste a alimentação e eleve o nível de gordura visceral ao valor ideal feminino, 3."},
        {"Warning: body water can not be metabolised properly, cause skin edema, eyelid edema or renal disease.",
            "警告：体内水分代谢不畅，可引起皮肤水肿、眼睑水肿或肾脏疾病。", null,
            "Atenção: a água corporal não está sendo metabolizada corretamente, o que pode causar edema na pele, inchaço nas pálpebras ou doença renal."},
        {"Warning: total body water is too low and you are suffering from body dehydration. This may cause body function degenerating,headache, fever etc.",
            "警告：身体总水分过低，身体处于脱水状态，可能引起身体机能下降、头痛、发热等。", null,
            "Atenção: a água corporal total está muito baixa e o corpo está desidratado. Isso pode causar queda das funções do corpo, dor de cabeça, febre etc."},
        {"Warning:extreme high basal metabolic level, abnormal body energy metabolism, hyper thyroidism, cardiopulmonary insufficiency, leukaemia, or malignant tumour is possible to cause high basal metabolic level.",
            "警告：基础代谢水平过高，身体能量代谢异常。甲状腺功能亢进、心肺功能不全、白血病或恶性肿瘤都可能导致基础代谢水平偏高。", null,
            "Atenção: taxa metabólica basal muito alta, metabolismo energético anormal. Hipertireoidismo, insuficiência cardiopulmonar, leucemia ou tumor maligno podem elevar a taxa metabólica basal."},
        {"Warning:extreme low basal metabolic level,hypothyroidism, progressive cachexia, anorexia nervous, adrenal cortex or function degenerating is possible to cause low  basal metabolic level.",
            "警告：基础代谢水平过低。甲状腺功能减退、进行性恶病质、神经性厌食、肾上腺皮质功能减退等都可能导致基础代谢水平偏低。", null,
            "Atenção: taxa metabólica basal muito baixa. Hipotireoidismo, caquexia progressiva, anorexia nervosa ou insuficiência do córtex adrenal podem reduzir a taxa metabólica basal."},
        {"Adolescents are active and brisk and at the peak of growth and development.Basal metabolic level and bone mineral content are not applicable to those who are younger than age 18.",
            "青少年活泼好动，正处于生长发育高峰期。基础代谢水平和骨矿物质含量不适用于18岁以下人群。", null,
            "Os adolescentes são ativos e dinâmicos e estão no auge do crescimento e do desenvolvimento. A taxa metabólica basal e o conteúdo mineral ósseo não se aplicam a menores de 18 anos."},
        {"Inadequte bone minerals content is a sign of alert that one is more likely to suffer from middle aged and elderly osteoporosis.",
            "骨矿物质含量不足是一个警示信号，表明中老年后更容易患骨质疏松症。", null,
            "O conteúdo mineral ósseo insuficiente é um sinal de alerta de maior risco de osteoporose na meia-idade e na velhice."},
        {"Congratulations！Not any warning. Please have regular body composition measuring.",
            "恭喜！没有任何警告。请定期测量身体成分。", null,
            "Parabéns! Nenhum alerta. Meça sua composição corporal regularmente."},
        // SportReportGenerator's notes and tips.
        {"*Please choose suitable arobic and strength exercise according to the calorie burning goal and your exercise ability.",
            "*请根据热量消耗目标和自身运动能力，选择合适的有氧运动和力量训练。", null,
            "*Escolha exercícios aeróbicos e de força adequados à meta de queima de calorias e à sua capacidade física."},
        {"*Please choose an appropriate aerobic exercise and strength training program to do with scientifical collocation according to your heat consumption expectation and your athletic ability.",
            "*请根据预期的热量消耗和自身运动能力，科学搭配合适的有氧运动和力量训练方案。", null,
            "*Escolha um programa adequado de exercícios aeróbicos e treino de força, combinados de forma científica, de acordo com o gasto calórico esperado e a sua capacidade física."},
        {"You do not need to lose fat. Please increase body fat and muscle mass by nutritious diet and moderate exercise. Try to get a balanced body composition. Strength training is more helpful to increase muscle.",
            "您无需减脂。请通过营养饮食和适量运动增加体脂肪和肌肉量，使身体成分保持均衡。力量训练更有助于增加肌肉。", null,
            "Você não precisa perder gordura. Aumente a gordura corporal e a massa muscular com alimentação nutritiva e exercício moderado, buscando uma composição corporal equilibrada. O treino de força ajuda mais a aumentar os músculos."},
        {"4 or more times exercises a week, no muscle soreness and fatigue after each time exercise, have obvious exercise effect.",
            "每周锻炼4次或以上，每次锻炼后无肌肉酸痛和疲劳感，锻炼效果明显。", null,
            "4 ou mais treinos por semana, sem dor muscular nem cansaço após cada treino, com efeito evidente do exercício."},
        {"It can't achieve the purpose of burning fat if each time aerobic exercise can't last at least 30 minutes.",
            "每次有氧运动如不能持续至少30分钟，就达不到燃烧脂肪的目的。", null,
            "Se cada sessão de exercício aeróbico não durar pelo menos 30 minutos, não se atinge o objetivo de queimar gordura."},
        {"Sports scientists suggest that exercise 4-6 times a week.", "运动科学家建议每周锻炼4~6次。", null,
            "Os cientistas do esporte recomendam exercitar-se de 4 a 6 vezes por semana."},
        {"Aerobic exercise Tips", "有氧运动小贴士", null, "Dicas de exercício aeróbico"},
        {"Aerobic exercise can enhance heart and lung function, improve the body immunity.",
            "有氧运动可以增强心肺功能，提高身体免疫力。", null,
            "O exercício aeróbico fortalece o coração e os pulmões e melhora a imunidade do corpo."},
        {"exercise heart rate is around 130 times / minute.", "运动心率保持在130次/分钟左右。", null,
            "a frequência cardíaca no exercício deve ficar em torno de 130 batimentos por minuto."},
        // Precautions, the question-5 answer notes of QuestionParam.
        {QuestionParam.answerValueMap.get("5_A"),
            "一般运动注意事项：运动前需慢跑或做5分钟热身活动，可有效活动全身关节、骨骼和肌肉，避免因突然剧烈运动而受伤。运动后不宜立即休息，否则血液无法借助肌肉收缩回流心脏，会导致血压降低，出现心慌气短、头晕、昏厥、面色苍白甚至休克等症状。此外，运动前、中、后少量多次饮水是避免脱水的正确方法。", null,
            "Cuidados gerais no esporte: faça corrida leve ou aquecimento por 5 minutos antes do exercício; isso mobiliza as articulações, os ossos e os músculos e evita lesões causadas por um esforço intenso repentino. Não descanse imediatamente após o exercício, pois sem a contração muscular o sangue não retorna bem ao coração, o que pode baixar a pressão arterial e causar palpitações, falta de ar, tontura, desmaio, palidez e até choque. Para evitar a desidratação, beba pouca água várias vezes antes, durante e depois do exercício."},
        {QuestionParam.answerValueMap.get("5_B"),
            "糖尿病运动注意事项：运动前要热身，避免突然剧烈运动引起应激性高血糖。运动时间应避开胰岛素或降糖药的血药浓度高峰，一般以餐后半小时至一小时为宜；运动前后可酌情减少胰岛素用量，同时根据情况在运动前、中、后适当加餐，以免发生低血糖；运动时随身携带饼干或水果糖，预防低血糖。", null,
            "Cuidados no esporte para diabetes: faça aquecimento e evite esforço intenso repentino, que pode elevar a glicemia por estresse. Exercite-se fora do pico de ação da insulina ou do hipoglicemiante; em geral, de meia hora a uma hora após a refeição. Se necessário, reduza a dose de insulina antes ou depois do exercício e, conforme o caso, coma algo antes, durante ou depois da atividade para evitar hipoglicemia. Leve biscoitos ou balas de fruta ao se exercitar."},
        {QuestionParam.answerValueMap.get("5_C"),
            "脂肪肝运动注意事项：并非所有脂肪肝患者都适合运动。伴有恶性营养不良的，如蛋白质热量不足性营养不良、结核病、甲亢及全身消耗性疾病合并脂肪肝者，过量运动会加重代谢紊乱，应卧床休息。即使是营养过剩性脂肪肝，如合并严重心血管疾病、肾病或已发展至肝硬化阶段，也应限制活动，以防病情进展。", null,
            "Cuidados no esporte para esteatose hepática: nem todos com fígado gorduroso podem praticar esportes. Com desnutrição grave associada, como desnutrição proteico-calórica, tuberculose, hipertireoidismo ou doenças consuntivas com esteatose, o exercício excessivo agrava os distúrbios metabólicos e o paciente deve ficar em repouso. Mesmo na esteatose por excesso de nutrição, com doença cardiovascular grave, doença renal ou evolução para cirrose, a atividade deve ser limitada para evitar a progressão da doença."},
        {QuestionParam.answerValueMap.get("5_D"),
            "心脏病运动注意事项：心绞痛频繁发作或静息时也有疼痛者、严重心律失常且难以控制者、充血性心力衰竭者，以及严重高血压合并心脏病者，均不适合体育锻炼。此外，心脏病患者不宜在清晨锻炼，早上6点至9点是冠心病和脑出血发作最危险的时段，应选择下午或傍晚锻炼。", null,
            "Cuidados no esporte para cardiopatia: não devem praticar exercícios pacientes com angina frequente ou dor em repouso, com arritmia grave e difícil de controlar, com insuficiência cardíaca congestiva ou com hipertensão grave associada a cardiopatia. Além disso, cardiopatas não devem se exercitar no início da manhã: das 6 às 9 horas é o período de maior risco de doença coronariana e hemorragia cerebral; prefira a tarde ou o início da noite."},
        {QuestionParam.answerValueMap.get("5_E"),
            "高血压运动注意事项：开始时避免剧烈运动，可先做5~10分钟伸展运动。运动频率和时间应根据个人情况循序渐进、逐步增加。运动后应做约10分钟的恢复运动，如散步或调整呼吸，这样可以平缓运动心率，减少运动损伤。应避免冲刺跑等爆发性运动，因其可能引起血压反射性升高，导致高血压意外。", null,
            "Cuidados no esporte para hipertensão: evite exercícios intensos no início; faça alongamentos por 5 a 10 minutos. A frequência e a duração do exercício devem seguir a condição de cada um e aumentar aos poucos. Após o exercício, faça cerca de 10 minutos de recuperação, como caminhar ou controlar a respiração; isso normaliza a frequência cardíaca e reduz lesões. Evite movimentos explosivos, como arrancadas, que podem elevar a pressão arterial por reflexo e provocar uma crise hipertensiva."},
        {QuestionParam.answerValueMap.get("5_F"),
            "骨质疏松症运动注意事项：适合规律的负重运动，如散步、慢跑、爬楼梯等，可增强肌肉力量，延缓或防止骨量流失。运动可从低强度开始，逐渐增加强度，并将运动时间延长至30~60分钟；避免剧烈的对抗性运动，注意观察自身身体状况和周围环境，避免因碰撞或跌倒造成骨折。", null,
            "Cuidados no exercício para osteoporose: são indicados exercícios regulares com sustentação do peso, como caminhada, corrida leve e subir escadas, que fortalecem os músculos e retardam ou evitam a perda de massa óssea. Comece com baixa intensidade, aumente-a aos poucos e prolongue o exercício para 30 a 60 minutos; evite esportes intensos de contato, observe sua condição física e o ambiente e evite fraturas por colisão ou queda."},
        // Sports, the question-6 answers of QuestionParam (names as in Question's lists).
        {"Basketball", "篮球", null, "Basquetebol"},
        {"badminton", "羽毛球", "Badminton", "Badminton"},
        {"Jogging", "慢跑", null, "Corrida leve"},
        {"Football", "足球", null, "Futebol"},
        {"Tennis", "网球", null, "Tênis"},
        {"Walking", "散步", null, "Caminhada"},
        {"Volleyball", "排球", null, "Voleibol"},
        {"Table Tennis", "乒乓球", null, "Tênis de mesa"},
        {"Trot", "快步走", null, "Caminhada rápida"},
        {"Bowling", "保龄球", null, "Boliche"},
        {"Golf", "高尔夫球", null, "Golfe"},
        {"Cycle", "自行车", null, "Ciclismo"},
        {"Handball", "手球", null, "Handebol"},
        {"Equipment Training", "器械训练", null, "Treinamento com aparelhos"},
        {"Spinning", "动感单车", null, null},
        {"Skipping", "跳绳", null, "Pular corda"},
        {"Yoga", "瑜伽", null, "Ioga"},
        {"Martial Arts", "武术", null, "Artes marciais"},
        {"Swimming(1.5km/h)", "游泳(1.5km/h)", null, "Natação (1,5 km/h)"},
        {"Swimming(3.5km/h)", "游泳(3.5km/h)", null, "Natação (3,5 km/h)"},
        {"climb the stairs", "爬楼梯", "Climb the stairs", "Subir escadas"},
    };

    /** The text of key in the current language; the key itself when no row holds it. */
    public static String SetLanguage(String key) {
        // The key is trimmed only for the search, so " kg " still finds the kg row. A null key
        // fails here with a NullPointerException because trim() is called on it.
        String[] r = row(key.trim());
        // When nothing matches, the untrimmed key is returned as given. With App.language 3,
        // "Spinning" finds its row, but column 3 is null, so pick() returns "Spinning".
        return r == null ? key : pick(r);
    }

    /**
     * Like SetLanguage, but the text may come in any of the three languages (stored reports keep
     * the language they were made in). A text that is no row of its own has the known sentences
     * inside it replaced; short words are left alone there.
     */
    public static String ReplaceLanguage(String text) {
        // The whole text may be the key or a translation in any language. With App.language 2, the
        // stored Chinese "减少" finds the Reduce row; column 2 is null there, so the result is
        // "Reduce".
        String[] r = row(text.trim());
        // A whole match wins outright, and no substring replacement runs on it.
        if (r != null) {
            // The level words hold 低/偏低/标准/偏高/高 in every column, so a stored "偏高" comes back as
            // "偏高" in any language.
            return pick(r);
        }
        // Replacements work on the untrimmed text, so surrounding spaces and the other lines of a
        // multi-sentence text are kept as they were.
        String s = text;
        // Rows are applied in table order to the running result s, so text inserted by one row is
        // seen by every later row and by the later columns of the same row. When a sentence is
        // replaced by its own row's target column and that column is met again, the replacement
        // puts back the same text and s stays as it was.
        for (String[] x : T) {
            // Every column is tried, the key included, so a sentence stored in any of the three
            // languages is recognised inside a longer text.
            for (String c : x) {
                // Only columns longer than 20 characters are searched for. Short words such as "高"
                // or "kg" would otherwise be replaced inside unrelated text; for example, "高"
                // would be swapped inside "偏高". A column exactly 20 characters long is also
                // skipped, while "Aerobic exercise Tips" (21 characters) still takes part. Null
                // columns are passed over.
                if (c != null && c.length() > 20 && s.contains(c)) {
                    // String.replace swaps every occurrence of the column at once. pick(x) falls
                    // back to column 0 when the target column is null, as in the English column of
                    // most sentence rows.
                    s = s.replace(c, pick(x));
                }
            }
        }
        // If no row matched, s is still the original text object, untrimmed.
        return s;
    }

    /**
     * The lookup is a linear scan of every row and column on each call, returning the first row
     * that holds s exactly. It is case-sensitive, so "climb the stairs" and "Climb the stairs"
     * both reach the stairs row only because each is a column of it.
     */
    private static String[] row(String s) {
        // Row order decides between duplicates, because the scan returns as soon as any column
        // matches.
        for (String[] r : T) {
            for (String c : r) {
                // s is never null here, because both callers pass a trimmed string. equals(null)
                // is false, so null columns can never match.
                if (s.equals(c)) {
                    return r;
                }
            }
        }
        // null tells the caller that no row holds the text. SetLanguage then returns its key, and
        // ReplaceLanguage falls through to the substring pass.
        return null;
    }

    /**
     * This chooses the text for the current language and falls back to column 0 when the column is
     * null or the language code is out of range.
     */
    private static String pick(String[] r) {
        // Reading App.language at each call means no cached text goes stale after the language is
        // changed.
        int l = App.language;
        // Codes outside 1..3, such as 0, never index the row, so the array bound of 4 is never
        // passed. With language 2 on {"Reduce", "减少", null, "Diminuir"}, r[2] is null.
        String t = l >= 1 && l <= 3 ? r[l] : null;
        // In the language-2 example, the null column gives "Reduce" from column 0. For the
        // question-5 rows, column 0 is whatever QuestionParam's map returned for that key.
        return t != null ? t : r[0];
    }
}
